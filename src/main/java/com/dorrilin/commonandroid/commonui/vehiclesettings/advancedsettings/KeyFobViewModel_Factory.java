/*
 * Builds KeyFobViewModel objects for Dagger from a BleComms provider and an
 * IVehicleInterfaceProvider provider. The providers are stored at construction, directly or
 * through create. Each get call resolves both of them and hands the values to newInstance, which
 * runs the view model constructor.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyFobViewModel_Factory implements Factory<KeyFobViewModel> {
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public KeyFobViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public KeyFobViewModel get() {
    // Both providers are queried on every call, so each call yields a new KeyFobViewModel. The
    // order, BleComms first, must match the constructor.
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static KeyFobViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new KeyFobViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * Use this when the two dependencies are already in hand.
   */
  public static KeyFobViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new KeyFobViewModel(bleComms, vehicleInterfaceProvider);
  }
}
