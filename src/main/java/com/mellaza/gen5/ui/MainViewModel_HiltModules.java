/*
 * Registers MainViewModel with Dagger multibindings. KeyModule adds its fully qualified class name
 * to a set of strings, and BindsModule binds MainViewModel as a ViewModel into a map under that
 * same string key.
 */
package com.mellaza.gen5.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.mellaza.gen5.ui.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.mellaza.gen5.ui.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
