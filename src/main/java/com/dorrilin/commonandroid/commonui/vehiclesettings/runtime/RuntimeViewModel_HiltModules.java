/*
 * Adds RuntimeViewModel to Hilt's view model bindings. BindsModule maps its fully qualified class
 * name to the instance as a ViewModel, and KeyModule places the same name in a set of keys.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.runtime;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RuntimeViewModel_HiltModules {
  private RuntimeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel")
    public abstract ViewModel binds(RuntimeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds character for character.
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel";
    }
  }
}
