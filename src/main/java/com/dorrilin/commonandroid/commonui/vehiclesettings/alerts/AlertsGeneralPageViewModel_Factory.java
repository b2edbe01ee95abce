/*
 * Builds AlertsGeneralPageViewModel instances for Dagger from two stored providers. Each get()
 * asks both providers for a value and passes the pair to newInstance, which calls the constructor.
 * The static create() is how callers get a factory wired to the providers they already hold.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsGeneralPageViewModel_Factory implements Factory<AlertsGeneralPageViewModel> {
  /**
   * Holds a Provider, not a BleComms, so the lookup is delayed until get() runs and can differ
   * between calls.
   */
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public AlertsGeneralPageViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public AlertsGeneralPageViewModel get() {
    // Both providers are read on every call, so each call builds a new view model. Whether the two
    // dependencies are shared or new depends on the providers passed in.
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static AlertsGeneralPageViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new AlertsGeneralPageViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * Argument order matches the constructor, BleComms first and then the vehicle interface
   * provider.
   */
  public static AlertsGeneralPageViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new AlertsGeneralPageViewModel(bleComms, vehicleInterfaceProvider);
  }
}
