/*
 * Registers ModeViewModel with Hilt twice under the same key. BindsModule adds it to a map of
 * ViewModel bindings keyed by its class name, and KeyModule adds that name to a set of keys.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ModeViewModel_HiltModules {
  private ModeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel")
    public abstract ViewModel binds(ModeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule; if the class is renamed or moved, both strings
      // need to change together.
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel";
    }
  }
}
