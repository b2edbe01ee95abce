/*
 * Builds VMSVerificationViewModel objects for Dagger from three providers: a SavedStateHandle, the
 * vehicle repository and network utilities. Each get() asks all three providers again and passes
 * the results through newInstance, the only place the constructor is called. Adding or reordering
 * a constructor parameter therefore means changing the fields, the constructor, create(), get()
 * and newInstance together.
 */
package com.dorrilin.commonandroid.commonui.vmsverification;

import androidx.lifecycle.SavedStateHandle;

import com.dorrilin.commonandroid.repository.VehicleRepository;
import com.dorrilin.commonandroid.utils.INetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VMSVerificationViewModel_Factory implements Factory<VMSVerificationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<INetworkUtils> networkUtilsProvider;

  public VMSVerificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public VMSVerificationViewModel get() {
    // Arguments are evaluated left to right, so the saved state handle is requested first and the
    // network utilities last. An exception from an earlier provider stops the later ones from
    // being asked.
    return newInstance(savedStateHandleProvider.get(), vehicleRepositoryProvider.get(), networkUtilsProvider.get());
  }

  /**
   * Static counterpart to the constructor, returning a new factory each call; the three providers
   * are stored as given, without checks.
   */
  public static VMSVerificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    return new VMSVerificationViewModel_Factory(savedStateHandleProvider, vehicleRepositoryProvider, networkUtilsProvider);
  }

  public static VMSVerificationViewModel newInstance(SavedStateHandle savedStateHandle,
      VehicleRepository vehicleRepository, INetworkUtils networkUtils) {
    return new VMSVerificationViewModel(savedStateHandle, vehicleRepository, networkUtils);
  }
}
