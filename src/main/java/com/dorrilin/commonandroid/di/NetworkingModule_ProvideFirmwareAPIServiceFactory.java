/*
 * Produces a FirmwareApiService for Dagger by handing the Retrofit from its provider to
 * NetworkingModule.provideFirmwareAPIService. It follows the same shape as the app-version service
 * factory. The Retrofit it gets is decided by the bindings behind its provider.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvideFirmwareAPIServiceFactory implements Factory<FirmwareApiService> {
  private final NetworkingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkingModule_ProvideFirmwareAPIServiceFactory(NetworkingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FirmwareApiService get() {
    // Retrofit is resolved on each call, not cached in this factory.
    return provideFirmwareAPIService(module, retrofitProvider.get());
  }

  public static NetworkingModule_ProvideFirmwareAPIServiceFactory create(NetworkingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkingModule_ProvideFirmwareAPIServiceFactory(module, retrofitProvider);
  }

  public static FirmwareApiService provideFirmwareAPIService(NetworkingModule instance,
      Retrofit retrofit) {
    // A null service from the module throws at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareAPIService(retrofit));
  }
}
