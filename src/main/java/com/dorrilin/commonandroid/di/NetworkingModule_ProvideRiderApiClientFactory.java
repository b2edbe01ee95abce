/*
 * Supplies a RiderAPIClient by passing a RiderAPIService from its provider to
 * NetworkingModule.provideRiderApiClient. Each get() requests a value from the service provider
 * and calls the module again, so whether one service is reused depends on that provider's scope.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.riderapi.RiderAPIClient;
import com.dorrilin.commonandroid.network.riderapi.RiderAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideRiderApiClientFactory implements Factory<RiderAPIClient> {
  private final NetworkingModule module;

  private final Provider<RiderAPIService> riderAPIServiceProvider;

  public NetworkingModule_ProvideRiderApiClientFactory(NetworkingModule module,
      Provider<RiderAPIService> riderAPIServiceProvider) {
    this.module = module;
    this.riderAPIServiceProvider = riderAPIServiceProvider;
  }

  @Override
  public RiderAPIClient get() {
    // Nothing is stored between calls; the service is pulled from its provider on every request
    // for a client.
    return provideRiderApiClient(module, riderAPIServiceProvider.get());
  }

  public static NetworkingModule_ProvideRiderApiClientFactory create(NetworkingModule module,
      Provider<RiderAPIService> riderAPIServiceProvider) {
    return new NetworkingModule_ProvideRiderApiClientFactory(module, riderAPIServiceProvider);
  }

  public static RiderAPIClient provideRiderApiClient(NetworkingModule instance,
      RiderAPIService riderAPIService) {
    // checkNotNullFromProvides turns a null client from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRiderApiClient(riderAPIService));
  }
}
