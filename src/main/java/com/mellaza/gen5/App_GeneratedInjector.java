package com.mellaza.gen5;

public interface App_GeneratedInjector {
  /**
   * SingletonC implements this, so injectApp fills App's injected fields, such as
   * authenticationRepository, from the singleton graph.
   */
  void injectApp(App app);
}
