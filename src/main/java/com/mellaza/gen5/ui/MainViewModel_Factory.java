/*
 * Builds MainViewModel instances for Dagger's object graph from seven Providers, one for each
 * constructor dependency. The constructor or create stores the providers. get then resolves each
 * provider and passes the results to newInstance, which calls the MainViewModel constructor.
 * Nothing is resolved until get runs, so each get call draws values from every provider again and
 * constructs a new MainViewModel.
 */
package com.mellaza.gen5.ui;

import androidx.work.WorkManager;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;
import com.dorrilin.commonandroid.repository.AuthenticationRepository;
import com.dorrilin.commonandroid.repository.LocationRepository;
import com.dorrilin.commonandroid.repository.VehicleRepository;
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are held rather than values, so resolution waits until get; whether repeated get
   * calls share a dependency depends on how that dependency's provider is scoped.
   */
  private final Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider;

  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<BleComms> bleCommsProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public MainViewModel_Factory(
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<BleComms> bleCommsProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // The order of these assignments doesn't matter, because no provider is called here; an
    // unresolvable dependency surfaces only when get runs.
    this.appVersionCheckRepositoryProvider = appVersionCheckRepositoryProvider;
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.bleCommsProvider = bleCommsProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Values are pulled in the same order as newInstance's parameters. Each provider has a
    // distinct type, so a mismatched order fails to compile instead of silently swapping
    // dependencies.
    return newInstance(appVersionCheckRepositoryProvider.get(), prefDataStoreRepositoryProvider.get(), vehicleRepositoryProvider.get(), bleCommsProvider.get(), authenticationRepositoryProvider.get(), workManagerProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Does the same as calling the constructor, and its parameters follow the same order.
   */
  public static MainViewModel_Factory create(
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<BleComms> bleCommsProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MainViewModel_Factory(appVersionCheckRepositoryProvider, prefDataStoreRepositoryProvider, vehicleRepositoryProvider, bleCommsProvider, authenticationRepositoryProvider, workManagerProvider, locationRepositoryProvider);
  }

  /**
   * Builds a MainViewModel from dependencies that are already resolved, without the providers; get
   * delegates here, so construction happens in one place.
   */
  public static MainViewModel newInstance(
      AppVersionCheckRepository appVersionCheckRepository,
      PrefDataStoreRepository prefDataStoreRepository, VehicleRepository vehicleRepository,
      BleComms bleComms, AuthenticationRepository authenticationRepository, WorkManager workManager,
      LocationRepository locationRepository) {
    return new MainViewModel(appVersionCheckRepository, prefDataStoreRepository, vehicleRepository, bleComms, authenticationRepository, workManager, locationRepository);
  }
}
