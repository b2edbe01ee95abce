/*
 * Builds BatteryViewModel instances for Dagger from two stored providers. Each get() reads
 * BleComms and IVehicleInterfaceProvider and passes both to newInstance, which calls the
 * constructor. The static create() builds the factory from providers the caller already has.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryViewModel_Factory implements Factory<BatteryViewModel> {
  /**
   * Kept as a Provider so the dependency is fetched per get() rather than once at factory
   * construction.
   */
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public BatteryViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public BatteryViewModel get() {
    // A new BatteryViewModel is built on every call. The scope of its dependencies comes from the
    // providers given to the constructor.
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static BatteryViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new BatteryViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * Parameter order mirrors the BatteryViewModel constructor.
   */
  public static BatteryViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new BatteryViewModel(bleComms, vehicleInterfaceProvider);
  }
}
