/*
 * Builds AdvancedSettingsViewModel objects for Dagger from three Providers: a SavedStateHandle, a
 * BleComms and an IVehicleInterfaceProvider. The constructor or create stores the providers. Each
 * get call then pulls one value from every provider and passes the three values to newInstance,
 * which calls the view model constructor.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import androidx.lifecycle.SavedStateHandle;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvancedSettingsViewModel_Factory implements Factory<AdvancedSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public AdvancedSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public AdvancedSettingsViewModel get() {
    // Every call asks all three providers again and builds a new view model, so this factory
    // caches nothing itself. The argument order must match the AdvancedSettingsViewModel
    // constructor.
    return newInstance(savedStateHandleProvider.get(), bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static AdvancedSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    return new AdvancedSettingsViewModel_Factory(savedStateHandleProvider, bleCommsProvider, vehicleInterfaceProvider);
  }

  /**
   * Skips the providers; callers pass values that are already resolved.
   */
  public static AdvancedSettingsViewModel newInstance(SavedStateHandle savedStateHandle,
      BleComms bleComms, IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new AdvancedSettingsViewModel(savedStateHandle, bleComms, vehicleInterfaceProvider);
  }
}
