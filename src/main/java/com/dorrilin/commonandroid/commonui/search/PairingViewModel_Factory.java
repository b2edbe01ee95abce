/*
 * Builds PairingViewModel objects for Dagger from four dependency providers kept in fields. Each
 * get() call pulls one value from every provider and hands the four values to newInstance, which
 * runs the PairingViewModel constructor. The static create wraps the same four providers in a new
 * factory. newInstance can also be called on its own when the dependencies are already resolved,
 * and it skips the providers entirely.
 */
package com.dorrilin.commonandroid.commonui.search;

import androidx.lifecycle.SavedStateHandle;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.commonandroid.repository.VehicleRepository;
import com.dorrilin.commonandroid.utils.INetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PairingViewModel_Factory implements Factory<PairingViewModel> {
  // Providers are stored instead of values, so every get() asks them again. Whether that yields a
  // fresh or a shared object is decided by each provider, not by this factory.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BleComms> bleCommsProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<INetworkUtils> networkUtilsProvider;

  public PairingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BleComms> bleCommsProvider, Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public PairingViewModel get() {
    // Arguments must follow the PairingViewModel constructor order: saved state handle, BLE comms,
    // vehicle repository, then network utils.
    return newInstance(savedStateHandleProvider.get(), bleCommsProvider.get(), vehicleRepositoryProvider.get(), networkUtilsProvider.get());
  }

  public static PairingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<BleComms> bleCommsProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    return new PairingViewModel_Factory(savedStateHandleProvider, bleCommsProvider, vehicleRepositoryProvider, networkUtilsProvider);
  }

  public static PairingViewModel newInstance(SavedStateHandle savedStateHandle, BleComms bleComms,
      VehicleRepository vehicleRepository, INetworkUtils networkUtils) {
    return new PairingViewModel(savedStateHandle, bleComms, vehicleRepository, networkUtils);
  }
}
