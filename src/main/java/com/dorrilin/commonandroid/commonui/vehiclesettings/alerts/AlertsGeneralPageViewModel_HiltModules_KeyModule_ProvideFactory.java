/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory of String. get() and the static
 * provide() both return the view model's class-name key, checked to be non-null. create() always
 * returns one shared instance.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertsGeneralPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlertsGeneralPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null. The constant string
    // here is never null.
    return Preconditions.checkNotNullFromProvides(AlertsGeneralPageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final AlertsGeneralPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertsGeneralPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
