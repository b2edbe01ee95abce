/*
 * Registers BatteryViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into a
 * String-keyed ViewModel map, and KeyModule adds the matching class name to a set of strings.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BatteryViewModel_HiltModules {
  /**
   * Private constructor: this outer class is only a container for the two modules.
   */
  private BatteryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Key string equals the one KeyModule.provide() returns; both must follow any rename of
     * BatteryViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel")
    public abstract ViewModel binds(BatteryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel";
    }
  }
}
