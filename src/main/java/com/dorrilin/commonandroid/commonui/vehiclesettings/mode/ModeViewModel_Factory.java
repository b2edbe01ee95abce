/*
 * Builds ModeViewModel instances for Dagger from two injected providers, one for BleComms and one
 * for IVehicleInterfaceProvider. create() wraps the providers, and get() pulls a value from each
 * and passes them to newInstance(), which calls the view model's constructor directly.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModeViewModel_Factory implements Factory<ModeViewModel> {
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public ModeViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  /**
   * Each call asks both providers again, in constructor argument order, and returns a new view
   * model rather than a cached one.
   */
  @Override
  public ModeViewModel get() {
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static ModeViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new ModeViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  public static ModeViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new ModeViewModel(bleComms, vehicleInterfaceProvider);
  }
}
