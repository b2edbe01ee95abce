/*
 * Builds RuntimeViewModel objects for Dagger from a BleComms provider and an
 * IVehicleInterfaceProvider provider. create() captures them, and each get() resolves both and
 * passes them to newInstance(), which invokes the constructor.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.runtime;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuntimeViewModel_Factory implements Factory<RuntimeViewModel> {
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  /**
   * The providers are stored as given, and neither is called until get().
   */
  public RuntimeViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  /**
   * Dependencies are fetched in the constructor's parameter order, and two calls to get() return
   * two separate view models.
   */
  @Override
  public RuntimeViewModel get() {
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static RuntimeViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new RuntimeViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider);
  }

  public static RuntimeViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new RuntimeViewModel(bleComms, vehicleInterfaceProvider);
  }
}
