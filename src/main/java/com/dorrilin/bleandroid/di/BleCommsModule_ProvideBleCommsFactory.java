/*
 * Supplies a BleComms by delegating to BleCommsModule.provideBleComms, drawing the app Context and
 * the ConnectedVehicleProvider from their providers each time get() runs. The static
 * provideBleComms takes ready instances instead of providers and throws through
 * Preconditions.checkNotNullFromProvides if the module method returns null.
 */
package com.dorrilin.bleandroid.di;

import android.content.Context;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleCommsModule_ProvideBleCommsFactory implements Factory<BleComms> {
  private final BleCommsModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ConnectedVehicleProvider> connectedVehicleProvider;

  public BleCommsModule_ProvideBleCommsFactory(BleCommsModule module,
      Provider<Context> appContextProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.connectedVehicleProvider = connectedVehicleProvider;
  }

  @Override
  public BleComms get() {
    // Both providers are queried anew on every call and nothing is cached here, so whether the
    // same BleComms comes back depends on how the providers are scoped.
    return provideBleComms(module, appContextProvider.get(), connectedVehicleProvider.get());
  }

  public static BleCommsModule_ProvideBleCommsFactory create(BleCommsModule module,
      Provider<Context> appContextProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    return new BleCommsModule_ProvideBleCommsFactory(module, appContextProvider, connectedVehicleProvider);
  }

  public static BleComms provideBleComms(BleCommsModule instance, Context appContext,
      ConnectedVehicleProvider connectedVehicleProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideBleComms(appContext, connectedVehicleProvider));
  }
}
