/*
 * Builds RegenerativeBrakingViewModel objects for Dagger. The factory keeps one provider for
 * BleComms and one for IVehicleInterfaceProvider. get() resolves both and forwards them to
 * newInstance(), the one place here where the view model's constructor is called.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegenerativeBrakingViewModel_Factory implements Factory<RegenerativeBrakingViewModel> {
  /**
   * Read on each get() call and never at construction, so the dependency is resolved only when a
   * view model is requested.
   */
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public RegenerativeBrakingViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public RegenerativeBrakingViewModel get() {
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static RegenerativeBrakingViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new RegenerativeBrakingViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * Static so it can be used without a factory instance, for example when both dependencies are
   * already at hand.
   */
  public static RegenerativeBrakingViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new RegenerativeBrakingViewModel(bleComms, vehicleInterfaceProvider);
  }
}
