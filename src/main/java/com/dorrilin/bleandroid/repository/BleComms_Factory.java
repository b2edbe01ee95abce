/*
 * Creates BleComms through its constructor directly, with no module method involved, from a
 * Context and a ConnectedVehicleProvider. create() only stores the providers; get() resolves both
 * on every call and hands them to newInstance, so each get() builds a new BleComms.
 */
package com.dorrilin.bleandroid.repository;

import android.content.Context;

import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleComms_Factory implements Factory<BleComms> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectedVehicleProvider> connectedVehicleProvider;

  public BleComms_Factory(Provider<Context> contextProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    this.contextProvider = contextProvider;
    this.connectedVehicleProvider = connectedVehicleProvider;
  }

  @Override
  public BleComms get() {
    return newInstance(contextProvider.get(), connectedVehicleProvider.get());
  }

  public static BleComms_Factory create(Provider<Context> contextProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    return new BleComms_Factory(contextProvider, connectedVehicleProvider);
  }

  public static BleComms newInstance(Context context,
      ConnectedVehicleProvider connectedVehicleProvider) {
    // Unlike the module-based factories, no null check is needed because a constructor call cannot
    // yield null.
    return new BleComms(context, connectedVehicleProvider);
  }
}
