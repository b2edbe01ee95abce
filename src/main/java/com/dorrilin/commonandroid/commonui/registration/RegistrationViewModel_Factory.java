/*
 * Builds RegistrationViewModel objects for Dagger from three dependencies, each held behind an
 * injected provider. create stores the providers, and each get resolves them all and passes the
 * results to newInstance, the only place the constructor is called.
 */
package com.dorrilin.commonandroid.commonui.registration;

import androidx.lifecycle.SavedStateHandle;

import com.dorrilin.commonandroid.repository.VehicleRepository;
import com.dorrilin.commonandroid.utils.INetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  // The SavedStateHandle arrives through a provider like the other dependencies. This class
  // neither creates one nor keeps a resolved one between calls.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<INetworkUtils> networkUtilsProvider;

  public RegistrationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Each call resolves all three providers again and builds a new RegistrationViewModel. An
    // exception from any provider stops construction and reaches the caller.
    return newInstance(savedStateHandleProvider.get(), vehicleRepositoryProvider.get(), networkUtilsProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    return new RegistrationViewModel_Factory(savedStateHandleProvider, vehicleRepositoryProvider, networkUtilsProvider);
  }

  // Static path for callers that already hold all three resolved dependencies. It skips the
  // providers and passes the arguments in the constructor's order.
  public static RegistrationViewModel newInstance(SavedStateHandle savedStateHandle,
      VehicleRepository vehicleRepository, INetworkUtils networkUtils) {
    return new RegistrationViewModel(savedStateHandle, vehicleRepository, networkUtils);
  }
}
