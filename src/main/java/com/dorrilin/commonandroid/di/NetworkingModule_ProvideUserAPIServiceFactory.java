/*
 * Supplies a UserAPIService by passing a Retrofit from its provider to
 * NetworkingModule.provideUserAPIService. Its output type is the input of the UserAPIClient
 * factory in this package. Each get() fetches a Retrofit and calls the module again.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.riderapi.UserAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideUserAPIServiceFactory implements Factory<UserAPIService> {
  private final NetworkingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkingModule_ProvideUserAPIServiceFactory(NetworkingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserAPIService get() {
    // The Retrofit provider is asked only here, not in the constructor.
    return provideUserAPIService(module, retrofitProvider.get());
  }

  public static NetworkingModule_ProvideUserAPIServiceFactory create(NetworkingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkingModule_ProvideUserAPIServiceFactory(module, retrofitProvider);
  }

  public static UserAPIService provideUserAPIService(NetworkingModule instance, Retrofit retrofit) {
    // A null service from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAPIService(retrofit));
  }
}
