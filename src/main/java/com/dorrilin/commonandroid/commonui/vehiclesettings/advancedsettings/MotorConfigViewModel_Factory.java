/*
 * Builds MotorConfigViewModel objects for Dagger from five Providers: BleComms, FirmwareUpdater,
 * IVehicleInterfaceProvider, FirmwareDownloadRepository and AppVersionCheckRepository. The
 * constructor, or the static create wrapper, keeps the providers in final fields. Each get call
 * resolves all five, in that fixed order, and passes the values to newInstance, which calls the
 * view model constructor. Nothing is resolved until get runs.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository;
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository;
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotorConfigViewModel_Factory implements Factory<MotorConfigViewModel> {
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<FirmwareUpdater> firmwareUpdaterProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  private final Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider;

  private final Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider;

  /**
   * Only stores the five providers; none of them is called here, so building the factory never
   * triggers dependency creation.
   */
  public MotorConfigViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
    this.firmwareDownloadRepositoryProvider = firmwareDownloadRepositoryProvider;
    this.appVersionCheckRepositoryProvider = appVersionCheckRepositoryProvider;
  }

  @Override
  public MotorConfigViewModel get() {
    // Each call asks all five providers again and builds a new MotorConfigViewModel. A provider
    // that fails makes get fail before the view model is constructed. The argument order must stay
    // in step with newInstance and the constructor.
    return newInstance(bleCommsProvider.get(), firmwareUpdaterProvider.get(), vehicleInterfaceProvider.get(), firmwareDownloadRepositoryProvider.get(), appVersionCheckRepositoryProvider.get());
  }

  /**
   * Same as the constructor; it exists so callers can build the factory through a static method.
   */
  public static MotorConfigViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider) {
    return new MotorConfigViewModel_Factory(bleCommsProvider, firmwareUpdaterProvider, vehicleInterfaceProvider, firmwareDownloadRepositoryProvider, appVersionCheckRepositoryProvider);
  }

  /**
   * Takes resolved values rather than providers, for callers that already hold them, and bypasses
   * get entirely.
   */
  public static MotorConfigViewModel newInstance(BleComms bleComms,
      FirmwareUpdater firmwareUpdater, IVehicleInterfaceProvider vehicleInterfaceProvider,
      FirmwareDownloadRepository firmwareDownloadRepository,
      AppVersionCheckRepository appVersionCheckRepository) {
    return new MotorConfigViewModel(bleComms, firmwareUpdater, vehicleInterfaceProvider, firmwareDownloadRepository, appVersionCheckRepository);
  }
}
