/*
 * Registers FirmwareUpdateViewModel with Hilt: BindsModule puts it into a String-keyed ViewModel
 * map, and KeyModule adds its name to a String set.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FirmwareUpdateViewModel_HiltModules {
  private FirmwareUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key has to stay identical to the string that KeyModule.provide() returns for this
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel")
    public abstract ViewModel binds(FirmwareUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Change this literal together with the map key above if the class is renamed or moved.
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel";
    }
  }
}
