/*
 * Produces an AppVersionApiService for Dagger by passing the Retrofit from its provider to
 * NetworkingModule.provideAppVersionAPIService. Its input type is the output type of the Retrofit
 * factory in this package, and its output is the input of the app-version client factory.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.appversion.AppVersionApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvideAppVersionAPIServiceFactory implements Factory<AppVersionApiService> {
  private final NetworkingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkingModule_ProvideAppVersionAPIServiceFactory(NetworkingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppVersionApiService get() {
    // The Retrofit is fetched on each get(), so whether services share one Retrofit depends on how
    // that provider is scoped.
    return provideAppVersionAPIService(module, retrofitProvider.get());
  }

  public static NetworkingModule_ProvideAppVersionAPIServiceFactory create(NetworkingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkingModule_ProvideAppVersionAPIServiceFactory(module, retrofitProvider);
  }

  public static AppVersionApiService provideAppVersionAPIService(NetworkingModule instance,
      Retrofit retrofit) {
    // A null service from the module throws here instead of being handed to the client that
    // depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersionAPIService(retrofit));
  }
}
