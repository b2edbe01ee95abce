/*
 * Supplies a FirmwareApiClient by passing the FirmwareApiService from its provider into
 * NetworkingModule.provideFirmwareApiClient. The client's input is the output of the firmware
 * service factory. It is in turn an input of the firmware download repository factory, so the
 * three form a chain of Providers.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiClient;
import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkingModule_ProvideFirmwareApiClientFactory implements Factory<FirmwareApiClient> {
  private final NetworkingModule module;

  private final Provider<FirmwareApiService> firmwareApiServiceProvider;

  public NetworkingModule_ProvideFirmwareApiClientFactory(NetworkingModule module,
      Provider<FirmwareApiService> firmwareApiServiceProvider) {
    this.module = module;
    this.firmwareApiServiceProvider = firmwareApiServiceProvider;
  }

  @Override
  public FirmwareApiClient get() {
    // The service is fetched only when a client is requested, and again on each request.
    return provideFirmwareApiClient(module, firmwareApiServiceProvider.get());
  }

  public static NetworkingModule_ProvideFirmwareApiClientFactory create(NetworkingModule module,
      Provider<FirmwareApiService> firmwareApiServiceProvider) {
    return new NetworkingModule_ProvideFirmwareApiClientFactory(module, firmwareApiServiceProvider);
  }

  public static FirmwareApiClient provideFirmwareApiClient(NetworkingModule instance,
      FirmwareApiService firmwareApiService) {
    // Null from the module method throws instead of producing a client.
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareApiClient(firmwareApiService));
  }
}
