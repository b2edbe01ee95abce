/*
 * Supplies the VehicleSettingsViewModel key string as a Dagger Factory. get() and the static
 * provide() call KeyModule.provide and apply Dagger's not-null check for provides methods. create
 * hands back one shared instance, which the holder class creates on first use.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
