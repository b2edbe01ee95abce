/*
 * Registers VehicleSettingsViewModel through two Dagger modules. BindsModule binds the view model
 * into a ViewModel map under its fully qualified class name, and KeyModule contributes the same
 * name to a string set. The two literals must remain identical, since each identifies this view
 * model.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleSettingsViewModel_HiltModules {
  private VehicleSettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel")
    public abstract ViewModel binds(VehicleSettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel";
    }
  }
}
