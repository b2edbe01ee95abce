/*
 * Builds MenuViewModel objects for Dagger from five dependencies, each held behind an injected
 * provider. The graph calls create once to store the providers, then calls get for each ViewModel
 * it needs. get resolves all five providers at that moment and hands the results to newInstance,
 * the only place the constructor is called. The argument order is the same in get, newInstance and
 * the constructor.
 */
package com.dorrilin.commonandroid.commonui.menu;

import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.commonandroid.network.riderapi.UserAPIClient;
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;
import com.dorrilin.commonandroid.repository.AuthenticationRepository;
import com.dorrilin.commonandroid.utils.INetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  // Providers are stored instead of resolved values, so every get call asks each one again.
  // Whether the dependency is shared or fresh depends on that provider's scoping, not on this
  // class.
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  private final Provider<UserAPIClient> userAPIClientProvider;

  private final Provider<BleComms> bleCommsProvider;

  private final Provider<INetworkUtils> networkUtilsProvider;

  public MenuViewModel_Factory(Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<UserAPIClient> userAPIClientProvider, Provider<BleComms> bleCommsProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
    this.userAPIClientProvider = userAPIClientProvider;
    this.bleCommsProvider = bleCommsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public MenuViewModel get() {
    // Each call builds a new MenuViewModel. If any provider throws, no ViewModel is created and
    // the exception reaches the caller.
    return newInstance(authenticationRepositoryProvider.get(), prefDataStoreRepositoryProvider.get(), userAPIClientProvider.get(), bleCommsProvider.get(), networkUtilsProvider.get());
  }

  public static MenuViewModel_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider,
      Provider<UserAPIClient> userAPIClientProvider, Provider<BleComms> bleCommsProvider,
      Provider<INetworkUtils> networkUtilsProvider) {
    return new MenuViewModel_Factory(authenticationRepositoryProvider, prefDataStoreRepositoryProvider, userAPIClientProvider, bleCommsProvider, networkUtilsProvider);
  }

  // Static path for callers that already hold resolved dependencies. It builds the ViewModel
  // directly without going through providers.
  public static MenuViewModel newInstance(AuthenticationRepository authenticationRepository,
      PrefDataStoreRepository prefDataStoreRepository, UserAPIClient userAPIClient,
      BleComms bleComms, INetworkUtils networkUtils) {
    return new MenuViewModel(authenticationRepository, prefDataStoreRepository, userAPIClient, bleComms, networkUtils);
  }
}
