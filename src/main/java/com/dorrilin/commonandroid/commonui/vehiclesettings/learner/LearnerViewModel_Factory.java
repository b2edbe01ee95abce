/*
 * Builds LearnerViewModel instances for Dagger from three Providers: preference storage, BLE
 * communications and the vehicle interface provider. get() resolves all three on every call and
 * passes them to newInstance(), which calls the constructor directly. create() stores the
 * Providers without resolving them.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.learner;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnerViewModel_Factory implements Factory<LearnerViewModel> {
  /**
   * The Providers are held unresolved, so the preference repository is not touched until get()
   * runs.
   */
  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  private final Provider<BleComms> bleCommsProvider;

  private final Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider;

  public LearnerViewModel_Factory(
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
    this.bleCommsProvider = bleCommsProvider;
    this.vehicleInterfaceProvider = vehicleInterfaceProvider;
  }

  @Override
  public LearnerViewModel get() {
    // Arguments are resolved left to right in constructor order; a Provider that throws stops
    // construction.
    return newInstance(prefDataStoreRepositoryProvider.get(), bleCommsProvider.get(), vehicleInterfaceProvider.get());
  }

  public static LearnerViewModel_Factory create(
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<BleComms> bleCommsProvider,
      Provider<IVehicleInterfaceProvider> vehicleInterfaceProvider) {
    // No validation happens here; a null Provider only fails when get() first calls it.
    return new LearnerViewModel_Factory(prefDataStoreRepositoryProvider, bleCommsProvider, vehicleInterfaceProvider);
  }

  public static LearnerViewModel newInstance(PrefDataStoreRepository prefDataStoreRepository,
      BleComms bleComms, IVehicleInterfaceProvider vehicleInterfaceProvider) {
    // The parameter order matches the LearnerViewModel constructor, which get() relies on.
    return new LearnerViewModel(prefDataStoreRepository, bleComms, vehicleInterfaceProvider);
  }
}
