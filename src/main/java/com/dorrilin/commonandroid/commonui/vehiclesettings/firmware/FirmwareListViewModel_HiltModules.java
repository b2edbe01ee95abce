/*
 * Registers FirmwareListViewModel with Hilt's view-model lookup under its fully qualified class
 * name.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FirmwareListViewModel_HiltModules {
  private FirmwareListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected view model to a String-keyed ViewModel map; the key literal must match the
     * string returned by KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel")
    public abstract ViewModel binds(FirmwareListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Renaming or moving the view model class requires changing this literal and the map key
      // above together.
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel";
    }
  }
}
