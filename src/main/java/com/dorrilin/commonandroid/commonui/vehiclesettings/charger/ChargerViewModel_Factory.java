/*
 * Builds ChargerViewModel instances for Dagger from two stored providers. Each get() reads
 * BleComms and IVehicleInterfaceProvider and hands them to newInstance, which calls the
 * constructor. The static create() wires a factory to providers the caller supplies.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargerViewModel_Factory implements Factory<ChargerViewModel> {
  /**
   * Stored as a Provider so each get() fetches its own value instead of one captured at
   * construction.
   */
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public ChargerViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public ChargerViewModel get() {
    // Every call constructs a new ChargerViewModel. Whether the two dependencies are shared
    // depends on the providers.
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static ChargerViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new ChargerViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * Parameter order follows the ChargerViewModel constructor, BleComms first.
   */
  public static ChargerViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new ChargerViewModel(bleComms, vehicleInterfaceProvider);
  }
}
