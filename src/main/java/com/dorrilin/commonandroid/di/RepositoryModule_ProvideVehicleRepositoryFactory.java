/*
 * Builds the VehicleRepository by passing four dependencies to
 * RepositoryModule.provideVehicleRepository: the vehicle DAO, the rider API client, the
 * authentication repository and the connected-vehicle provider. Providers are stored instead of
 * values, so each get() resolves all four at that moment and calls the module again. Nothing is
 * cached here. create() is equivalent to the constructor, and the static method serves callers
 * that already hold the four instances.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;
import com.dorrilin.commonandroid.network.riderapi.RiderAPIClient;
import com.dorrilin.commonandroid.persistence.VehicleDao;
import com.dorrilin.commonandroid.repository.AuthenticationRepository;
import com.dorrilin.commonandroid.repository.VehicleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideVehicleRepositoryFactory implements Factory<VehicleRepository> {
  private final RepositoryModule module;

  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<RiderAPIClient> riderAPIClientProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  // Although named like the other providers, this field's get() yields the
  // ConnectedVehicleProvider object itself.
  private final Provider<ConnectedVehicleProvider> connectedVehicleProvider;

  public RepositoryModule_ProvideVehicleRepositoryFactory(RepositoryModule module,
      Provider<VehicleDao> vehicleDaoProvider, Provider<RiderAPIClient> riderAPIClientProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    this.module = module;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.riderAPIClientProvider = riderAPIClientProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.connectedVehicleProvider = connectedVehicleProvider;
  }

  @Override
  public VehicleRepository get() {
    // Arguments go in the order the module method declares them. All four types differ, so a
    // misordering would fail to compile rather than pass the wrong object.
    return provideVehicleRepository(module, vehicleDaoProvider.get(), riderAPIClientProvider.get(), authenticationRepositoryProvider.get(), connectedVehicleProvider.get());
  }

  public static RepositoryModule_ProvideVehicleRepositoryFactory create(RepositoryModule module,
      Provider<VehicleDao> vehicleDaoProvider, Provider<RiderAPIClient> riderAPIClientProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<ConnectedVehicleProvider> connectedVehicleProvider) {
    return new RepositoryModule_ProvideVehicleRepositoryFactory(module, vehicleDaoProvider, riderAPIClientProvider, authenticationRepositoryProvider, connectedVehicleProvider);
  }

  public static VehicleRepository provideVehicleRepository(RepositoryModule instance,
      VehicleDao vehicleDao, RiderAPIClient riderAPIClient,
      AuthenticationRepository authenticationRepository,
      ConnectedVehicleProvider connectedVehicleProvider) {
    // A null repository from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleRepository(vehicleDao, riderAPIClient, authenticationRepository, connectedVehicleProvider));
  }
}
