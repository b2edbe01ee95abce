/*
 * Supplies the ConnectedVehicleProvider from BleCommsModule; it needs no other dependency, so
 * get() simply calls the module method through the static helper.
 */
package com.dorrilin.bleandroid.di;

import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleCommsModule_ProvideConnectedVehicleProviderFactory implements Factory<ConnectedVehicleProvider> {
  private final BleCommsModule module;

  public BleCommsModule_ProvideConnectedVehicleProviderFactory(BleCommsModule module) {
    this.module = module;
  }

  @Override
  public ConnectedVehicleProvider get() {
    return provideConnectedVehicleProvider(module);
  }

  public static BleCommsModule_ProvideConnectedVehicleProviderFactory create(
      BleCommsModule module) {
    return new BleCommsModule_ProvideConnectedVehicleProviderFactory(module);
  }

  public static ConnectedVehicleProvider provideConnectedVehicleProvider(BleCommsModule instance) {
    // checkNotNullFromProvides throws rather than hand a null from the module method to whatever
    // injects this type.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectedVehicleProvider());
  }
}
