/*
 * Supplies a UserAPIClient by passing a UserAPIService from its provider to
 * NetworkingModule.provideUserApiClient. Each get() asks the service provider again and calls the
 * module again, and the static method throws a NullPointerException if the module returns null.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.riderapi.UserAPIClient;
import com.dorrilin.commonandroid.network.riderapi.UserAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideUserApiClientFactory implements Factory<UserAPIClient> {
  private final NetworkingModule module;

  private final Provider<UserAPIService> userAPIServiceProvider;

  public NetworkingModule_ProvideUserApiClientFactory(NetworkingModule module,
      Provider<UserAPIService> userAPIServiceProvider) {
    this.module = module;
    this.userAPIServiceProvider = userAPIServiceProvider;
  }

  @Override
  public UserAPIClient get() {
    // Reuse of a single service or client across calls depends on the scope of the provider, since
    // this class keeps no result.
    return provideUserApiClient(module, userAPIServiceProvider.get());
  }

  public static NetworkingModule_ProvideUserApiClientFactory create(NetworkingModule module,
      Provider<UserAPIService> userAPIServiceProvider) {
    // create stores the module and provider without calling either, matching the constructor.
    return new NetworkingModule_ProvideUserApiClientFactory(module, userAPIServiceProvider);
  }

  public static UserAPIClient provideUserApiClient(NetworkingModule instance,
      UserAPIService userAPIService) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserApiClient(userAPIService));
  }
}
