/*
 * Supplies a FirmwareUpdater by passing a Context and a ConnectedVehicleProvider, each fetched
 * from its own provider, to RepositoryModule.provideFirmwareUpdater. Each get() fetches both
 * dependencies and calls the module again. The static provideFirmwareUpdater rejects a null result
 * with a NullPointerException.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideFirmwareUpdaterFactory implements Factory<FirmwareUpdater> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  // This field is a Provider whose get() returns a ConnectedVehicleProvider, so the field and the
  // value share a name, one level of indirection apart.
  private final Provider<ConnectedVehicleProvider> connectedVehicleProvider;

  public RepositoryModule_ProvideFirmwareUpdaterFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectedVehicleProvider = connectedVehicleProvider;
  }

  @Override
  public FirmwareUpdater get() {
    // The Context is fetched before the ConnectedVehicleProvider because arguments are evaluated
    // left to right.
    return provideFirmwareUpdater(module, contextProvider.get(), connectedVehicleProvider.get());
  }

  public static RepositoryModule_ProvideFirmwareUpdaterFactory create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    // create stores the three references without calling either provider.
    return new RepositoryModule_ProvideFirmwareUpdaterFactory(module, contextProvider, connectedVehicleProvider);
  }

  public static FirmwareUpdater provideFirmwareUpdater(RepositoryModule instance, Context context,
      ConnectedVehicleProvider connectedVehicleProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareUpdater(context, connectedVehicleProvider));
  }
}
