/*
 * Builds FirmwareUpdateViewModel instances for Dagger from four Providers, one per constructor
 * dependency. A SavedStateHandle is among the inputs, so each view model receives whatever handle
 * its Provider supplies at the moment get() is called. The flow is create() to store the
 * Providers, then get() to resolve them, then newInstance() to call the constructor.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware;

import androidx.lifecycle.SavedStateHandle;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpdateViewModel_Factory implements Factory<FirmwareUpdateViewModel> {
  /**
   * All four fields are final and are set once in the constructor, so a factory keeps the same
   * Providers for its whole lifetime.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BleComms> bleCommsProvider;

  private final Provider<FirmwareUpdater> firmwareUpdaterProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public FirmwareUpdateViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BleComms> bleCommsProvider, Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bleCommsProvider = bleCommsProvider;
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public FirmwareUpdateViewModel get() {
    // Each get() resolves all four Providers again in left-to-right order; if any one throws, no
    // view model is returned.
    return newInstance(savedStateHandleProvider.get(), bleCommsProvider.get(), firmwareUpdaterProvider.get(), vehicleInterfaceProvider.get());
  }

  public static FirmwareUpdateViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<BleComms> bleCommsProvider,
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    // This only forwards to the constructor, and a null Provider is accepted until get() uses it.
    return new FirmwareUpdateViewModel_Factory(savedStateHandleProvider, bleCommsProvider, firmwareUpdaterProvider, vehicleInterfaceProvider);
  }

  public static FirmwareUpdateViewModel newInstance(SavedStateHandle savedStateHandle,
      BleComms bleComms, FirmwareUpdater firmwareUpdater,
      IVehicleInterfaceProvider vehicleInterfaceProvider) {
    // The parameter order mirrors the FirmwareUpdateViewModel constructor, and get() depends on
    // it.
    return new FirmwareUpdateViewModel(savedStateHandle, bleComms, firmwareUpdater, vehicleInterfaceProvider);
  }
}
