/*
 * Gives Dagger an AppVersionApiClient by passing the AppVersionApiService from its provider into
 * NetworkingModule.provideAppVersionApiClient. The types line up into a chain: OkHttpClient feeds
 * Retrofit, Retrofit feeds the service, and the service feeds this client. Each stage reaches the
 * previous one through a Provider, so building a client builds whatever earlier stages are not
 * already cached.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.appversion.AppVersionApiClient;
import com.dorrilin.commonandroid.network.appversion.AppVersionApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkingModule_ProvideAppVersionApiClientFactory implements Factory<AppVersionApiClient> {
  private final NetworkingModule module;

  private final Provider<AppVersionApiService> appVersionApiServiceProvider;

  public NetworkingModule_ProvideAppVersionApiClientFactory(NetworkingModule module,
      Provider<AppVersionApiService> appVersionApiServiceProvider) {
    this.module = module;
    this.appVersionApiServiceProvider = appVersionApiServiceProvider;
  }

  @Override
  public AppVersionApiClient get() {
    // The service is resolved only when a client is requested, not when the factory is built.
    return provideAppVersionApiClient(module, appVersionApiServiceProvider.get());
  }

  public static NetworkingModule_ProvideAppVersionApiClientFactory create(NetworkingModule module,
      Provider<AppVersionApiService> appVersionApiServiceProvider) {
    return new NetworkingModule_ProvideAppVersionApiClientFactory(module, appVersionApiServiceProvider);
  }

  public static AppVersionApiClient provideAppVersionApiClient(NetworkingModule instance,
      AppVersionApiService appVersionApiService) {
    // Null from the module method throws at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersionApiClient(appVersionApiService));
  }
}
