/*
 * Builds SearchViewModel objects for Dagger from four providers: BLE comms, preference data store
 * repository, vehicle repository and authentication repository. get() resolves each provider once
 * per call, in the constructor's parameter order, and passes the values to newInstance, which
 * calls the SearchViewModel constructor. The static create builds a factory around the same
 * providers, while newInstance lets callers supply the values directly.
 */
package com.dorrilin.commonandroid.commonui.search;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;
import com.dorrilin.commonandroid.repository.AuthenticationRepository;
import com.dorrilin.commonandroid.repository.VehicleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Each field is set once in the constructor and never reassigned, so one factory always draws
  // from the same four providers.
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public SearchViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each provider's get() runs again on every call, so several calls may produce view models
    // that share or do not share dependencies, depending on those providers.
    return newInstance(bleCommsProvider.get(), prefDataStoreRepositoryProvider.get(), vehicleRepositoryProvider.get(), authenticationRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new SearchViewModel_Factory(bleCommsProvider, prefDataStoreRepositoryProvider, vehicleRepositoryProvider, authenticationRepositoryProvider);
  }

  public static SearchViewModel newInstance(BleComms bleComms,
      PrefDataStoreRepository prefDataStoreRepository, VehicleRepository vehicleRepository,
      AuthenticationRepository authenticationRepository) {
    return new SearchViewModel(bleComms, prefDataStoreRepository, vehicleRepository, authenticationRepository);
  }
}
