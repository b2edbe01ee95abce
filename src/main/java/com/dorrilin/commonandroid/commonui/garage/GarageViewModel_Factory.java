/*
 * Builds GarageViewModel objects for Dagger from four dependencies, each held behind an injected
 * provider. The graph calls create once to store the providers, then calls get whenever a
 * ViewModel is needed. get resolves every provider at that moment and passes the results, in a
 * fixed order, to newInstance, which is the only place the constructor is called.
 */
package com.dorrilin.commonandroid.commonui.garage;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;
import com.dorrilin.commonandroid.repository.VehicleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GarageViewModel_Factory implements Factory<GarageViewModel> {
  // Providers are stored instead of resolved values, so each get call resolves them again. Whether
  // that gives a shared or a fresh dependency depends on how each provider is scoped.
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  public GarageViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
  }

  @Override
  public GarageViewModel get() {
    // Every call builds a new GarageViewModel and never returns a cached one.
    return newInstance(bleCommsProvider.get(), vehicleRepositoryProvider.get(), vehicleInterfaceProvider.get(), prefDataStoreRepositoryProvider.get());
  }

  public static GarageViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider) {
    return new GarageViewModel_Factory(bleCommsProvider, vehicleRepositoryProvider, vehicleInterfaceProvider, prefDataStoreRepositoryProvider);
  }

  // Static path for callers that already hold resolved dependencies. It skips the providers but
  // uses the same constructor with the same argument order.
  public static GarageViewModel newInstance(BleComms bleComms,
      VehicleRepository vehicleRepository, IVehicleInterfaceProvider vehicleInterfaceProvider,
      PrefDataStoreRepository prefDataStoreRepository) {
    return new GarageViewModel(bleComms, vehicleRepository, vehicleInterfaceProvider, prefDataStoreRepository);
  }
}
