/*
 * Builds PowerOutputViewModel objects for Dagger. create() stores a BleComms provider and an
 * IVehicleInterfaceProvider provider, and get() draws one value from each and hands them to
 * newInstance(). newInstance() calls the constructor, so callers that already hold both
 * dependencies can skip the providers.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerOutputViewModel_Factory implements Factory<PowerOutputViewModel> {
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public PowerOutputViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  /**
   * No caching happens here: every get() queries both providers again and yields a distinct view
   * model.
   */
  @Override
  public PowerOutputViewModel get() {
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static PowerOutputViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new PowerOutputViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  public static PowerOutputViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new PowerOutputViewModel(bleComms, vehicleInterfaceProvider);
  }
}
