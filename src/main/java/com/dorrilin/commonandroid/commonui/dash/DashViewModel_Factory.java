/*
 * Builds a DashViewModel from a PrefDataStoreRepository, a BleComms and an
 * IVehicleInterfaceProvider. create() stores the three providers only, so nothing is built until
 * get(), which resolves them in that order and passes the results to newInstance, which calls the
 * constructor.
 */
package com.dorrilin.commonandroid.commonui.dash;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashViewModel_Factory implements Factory<DashViewModel> {
  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public DashViewModel_Factory(Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public DashViewModel get() {
    // Each call yields a new DashViewModel; the providers alone decide whether its three
    // dependencies are new or reused.
    return newInstance(prefDataStoreRepositoryProvider.get(), bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static DashViewModel_Factory create(
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new DashViewModel_Factory(prefDataStoreRepositoryProvider, bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * newInstance mirrors the constructor's parameter order, so changing that order means changing
   * this call and the one in get() together.
   */
  public static DashViewModel newInstance(PrefDataStoreRepository prefDataStoreRepository,
      BleComms bleComms, IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new DashViewModel(prefDataStoreRepository, bleComms, vehicleInterfaceProvider);
  }
}
