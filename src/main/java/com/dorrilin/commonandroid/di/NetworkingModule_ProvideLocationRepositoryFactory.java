/*
 * Supplies a LocationRepository by taking a Context and a PrefDataStoreRepository from their
 * providers and passing both to NetworkingModule.provideLocationRepository. The factory holds only
 * the module and the two providers. Each get() asks both providers again and calls the module
 * method again, and a null result from the module fails with a NullPointerException instead of
 * being handed on.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;
import com.dorrilin.commonandroid.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final NetworkingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  public NetworkingModule_ProvideLocationRepositoryFactory(NetworkingModule module,
      Provider<Context> contextProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
  }

  @Override
  public LocationRepository get() {
    // The Context provider is called first, then the PrefDataStoreRepository provider, in the
    // parameter order of the module method.
    return provideLocationRepository(module, contextProvider.get(), prefDataStoreRepositoryProvider.get());
  }

  public static NetworkingModule_ProvideLocationRepositoryFactory create(NetworkingModule module,
      Provider<Context> contextProvider,
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider) {
    // create is a static equivalent of the constructor; it stores the same three references
    // without calling any of them.
    return new NetworkingModule_ProvideLocationRepositoryFactory(module, contextProvider, prefDataStoreRepositoryProvider);
  }

  public static LocationRepository provideLocationRepository(NetworkingModule instance,
      Context context, PrefDataStoreRepository prefDataStoreRepository) {
    // This static form lets code that already holds both dependencies build a LocationRepository
    // without a factory instance, while still applying the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository(context, prefDataStoreRepository));
  }
}
