/*
 * Builds AlertsViewModel instances for Dagger from three stored providers. Each get() reads
 * BleComms, FaultCodeRepository and IVehicleInterfaceProvider once and passes them in that order
 * to newInstance, which calls the constructor. The static create() pairs the providers with a new
 * factory, and newInstance serves callers that already hold the three objects.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.repository.faultcode.FaultCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final Provider<BleComms> bleCommsProvider;

  /**
   * Fault code access is the one dependency this view model needs that the other settings view
   * models here do not take.
   */
  private final Provider<FaultCodeRepository> faultCodeRepositoryProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public AlertsViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<FaultCodeRepository> faultCodeRepositoryProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.faultCodeRepositoryProvider = faultCodeRepositoryProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public AlertsViewModel get() {
    // Providers are called in constructor-parameter order on every get(), so each call yields a
    // separate AlertsViewModel. Sharing of the dependencies is up to the providers.
    return newInstance(bleCommsProvider.get(), faultCodeRepositoryProvider.get(), vehicleInterfaceProvider.get());
  }

  public static AlertsViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<FaultCodeRepository> faultCodeRepositoryProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    // Does no work beyond storing the providers; nothing is fetched until get().
    return new AlertsViewModel_Factory(bleCommsProvider, faultCodeRepositoryProvider, vehicleInterfaceProvider);
  }

  /**
   * Argument order must match the AlertsViewModel constructor; reordering parameters there means
   * updating this call.
   */
  public static AlertsViewModel newInstance(BleComms bleComms,
      FaultCodeRepository faultCodeRepository, IVehicleInterfaceProvider vehicleInterfaceProvider) {
    return new AlertsViewModel(bleComms, faultCodeRepository, vehicleInterfaceProvider);
  }
}
