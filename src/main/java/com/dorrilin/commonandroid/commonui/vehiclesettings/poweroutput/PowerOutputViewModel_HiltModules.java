/*
 * Makes PowerOutputViewModel known to Hilt. BindsModule puts it into a map of ViewModel bindings
 * under its fully qualified class name, while KeyModule contributes the same name to a set of
 * keys.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PowerOutputViewModel_HiltModules {
  private PowerOutputViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel")
    public abstract ViewModel binds(PowerOutputViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey in BindsModule exactly, or the set names a key that the map
      // has no entry for.
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel";
    }
  }
}
