package com.dorrilin.commonandroid.di;

import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;
import com.dorrilin.commonandroid.network.riderapi.RiderAPIClient;
import com.dorrilin.commonandroid.persistence.VehicleDao;
import com.dorrilin.commonandroid.repository.AuthenticationRepository;
import com.dorrilin.commonandroid.repository.VehicleRepository;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideVehicleRepositoryFactory {
  private RepositoryModule_ProvideVehicleRepositoryFactory() {
  }

  public static VehicleRepository provideVehicleRepository(RepositoryModule instance,
      VehicleDao vehicleDao, RiderAPIClient riderAPIClient,
      AuthenticationRepository authenticationRepository,
      ConnectedVehicleProvider connectedVehicleProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleRepository(vehicleDao, riderAPIClient, authenticationRepository, connectedVehicleProvider));
  }
}
