/*
 * Supplies an IVehicleInterfaceProvider that BleCommsModule builds from a
 * ConnectedVehicleProvider. get() pulls that dependency from its Provider on each call and passes
 * it to the static helper, which calls the module method and null-checks its result.
 */
package com.dorrilin.bleandroid.di;

import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleCommsModule_ProvideVehicleInterfaceProviderFactory implements Factory<IVehicleInterfaceProvider> {
  private final BleCommsModule module;

  private final Provider<ConnectedVehicleProvider> connectedVehicleProvider;

  public BleCommsModule_ProvideVehicleInterfaceProviderFactory(BleCommsModule module,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    this.module = module;
    this.connectedVehicleProvider = connectedVehicleProvider;
  }

  @Override
  public IVehicleInterfaceProvider get() {
    // The ConnectedVehicleProvider is only resolved here, so constructing this factory or calling
    // create() does not build it.
    return provideVehicleInterfaceProvider(module, connectedVehicleProvider.get());
  }

  public static BleCommsModule_ProvideVehicleInterfaceProviderFactory create(BleCommsModule module,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    return new BleCommsModule_ProvideVehicleInterfaceProviderFactory(module, connectedVehicleProvider);
  }

  public static IVehicleInterfaceProvider provideVehicleInterfaceProvider(BleCommsModule instance,
      ConnectedVehicleProvider connectedVehicleProvider) {
    // A null from the module method becomes an exception here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleInterfaceProvider(connectedVehicleProvider));
  }
}
