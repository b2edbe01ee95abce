/*
 * Builds FirmwareListViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when get() is called. create() wraps six Providers in a
 * factory, get() asks each Provider for a value and passes the results to newInstance(), and
 * newInstance() calls the constructor directly for callers that already hold the dependencies. The
 * factory keeps no state beyond the six final Provider fields. Every get() call asks every
 * Provider again, so whether the view model receives new or shared dependencies depends on how
 * those Providers are scoped.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware;

import androidx.work.WorkManager;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.repository.LocationRepository;
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository;
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareListViewModel_Factory implements Factory<FirmwareListViewModel> {
  /**
   * The constructor only stores the Providers and never calls them, so building the factory does
   * not create a BleComms or any other dependency.
   */
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider;

  private final Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public FirmwareListViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.firmwareDownloadRepositoryProvider = firmwareDownloadRepositoryProvider;
    this.appVersionCheckRepositoryProvider = appVersionCheckRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FirmwareListViewModel get() {
    // Java evaluates these arguments left to right, so the Providers are asked in constructor
    // order; if one throws, the later ones are never asked and no view model is built.
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get(), locationRepositoryProvider.get(), firmwareDownloadRepositoryProvider.get(), appVersionCheckRepositoryProvider.get(), workManagerProvider.get());
  }

  public static FirmwareListViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    // No null check happens here, so a null Provider only fails with a NullPointerException at the
    // first get() call.
    return new FirmwareListViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider, locationRepositoryProvider, firmwareDownloadRepositoryProvider, appVersionCheckRepositoryProvider, workManagerProvider);
  }

  public static FirmwareListViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider, LocationRepository locationRepository,
      FirmwareDownloadRepository firmwareDownloadRepository,
      AppVersionCheckRepository appVersionCheckRepository, WorkManager workManager) {
    // The parameter order matches the FirmwareListViewModel constructor exactly, and get() relies
    // on that order when it forwards the resolved values.
    return new FirmwareListViewModel(bleComms, vehicleInterfaceProvider, locationRepository, firmwareDownloadRepository, appVersionCheckRepository, workManager);
  }
}
