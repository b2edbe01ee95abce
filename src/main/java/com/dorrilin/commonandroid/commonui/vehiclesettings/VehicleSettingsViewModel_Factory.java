/*
 * Builds VehicleSettingsViewModel objects for Dagger from two providers, one for BLE comms and one
 * for the vehicle interface provider. get() resolves both on each call and passes them to
 * newInstance, which runs the constructor. create wraps the providers in a new factory, and
 * newInstance takes values that are already resolved.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleSettingsViewModel_Factory implements Factory<VehicleSettingsViewModel> {
  private final Provider<BleComms> bleCommsProvider;

  // This is a javax Provider wrapping an IVehicleInterfaceProvider. Calling get() on it yields the
  // IVehicleInterfaceProvider itself, which is then handed to the view model.
  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public VehicleSettingsViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public VehicleSettingsViewModel get() {
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static VehicleSettingsViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new VehicleSettingsViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  public static VehicleSettingsViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new VehicleSettingsViewModel(bleComms, vehicleInterfaceProvider);
  }
}
