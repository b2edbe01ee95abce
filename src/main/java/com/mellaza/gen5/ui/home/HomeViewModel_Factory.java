/*
 * Creates HomeViewModel instances from three Providers, one for each constructor dependency. get
 * resolves each provider when called and passes the values to newInstance, which invokes the
 * HomeViewModel constructor, so every get call constructs a new HomeViewModel.
 */
package com.mellaza.gen5.ui.home;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * The providers are stored unresolved, and nothing is fetched from them until get runs.
   */
  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  private final Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider;

  public HomeViewModel_Factory(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider) {
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
    this.appVersionCheckRepositoryProvider = appVersionCheckRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The order follows newInstance's parameters: BleComms, then the vehicle interface provider,
    // then the version-check repository.
    return newInstance(bleCommsProvider.get(), vehicleInterfaceProvider.get(), appVersionCheckRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider) {
    return new HomeViewModel_Factory(bleCommsProvider, vehicleInterfaceProvider, appVersionCheckRepositoryProvider);
  }

  /**
   * Builds from dependencies that are already resolved, without touching the providers; get also
   * goes through here.
   */
  public static HomeViewModel newInstance(BleComms bleComms,
      IVehicleInterfaceProvider vehicleInterfaceProvider,
      AppVersionCheckRepository appVersionCheckRepository) {
    return new HomeViewModel(bleComms, vehicleInterfaceProvider, appVersionCheckRepository);
  }
}
