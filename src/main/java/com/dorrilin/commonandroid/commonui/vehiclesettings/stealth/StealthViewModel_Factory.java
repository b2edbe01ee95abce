/*
 * Builds StealthViewModel objects for Dagger. The factory holds providers for the BLE comms object
 * and the vehicle interface provider. Each get() pulls a value from both and passes them to the
 * constructor through newInstance.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StealthViewModel_Factory implements Factory<StealthViewModel> {
  /**
   * Kept as a provider, not a stored instance, so a dependency is resolved again on every get()
   * rather than once when the factory is built.
   */
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public StealthViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public StealthViewModel get() {
    // Java evaluates arguments left to right, so bleComms is requested first; if that provider
    // throws, the vehicle interface provider is never asked.
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static StealthViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new StealthViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * Single place where the constructor is called, so a change to the constructor's parameters must
   * be matched here and in get().
   */
  public static StealthViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new StealthViewModel(bleComms, vehicleInterfaceProvider);
  }
}
