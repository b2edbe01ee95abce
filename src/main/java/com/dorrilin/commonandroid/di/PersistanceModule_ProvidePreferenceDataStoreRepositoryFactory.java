/*
 * Supplies a PrefDataStoreRepository by passing a Context from its provider to
 * PersistanceModule.providePreferenceDataStoreRepository. The same type is taken as input by the
 * LocationRepository factory in this package. Each get() fetches the Context and calls the module
 * again, so this class keeps no repository between calls.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersistanceModule_ProvidePreferenceDataStoreRepositoryFactory implements Factory<PrefDataStoreRepository> {
  private final PersistanceModule module;

  private final Provider<Context> contextProvider;

  public PersistanceModule_ProvidePreferenceDataStoreRepositoryFactory(PersistanceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefDataStoreRepository get() {
    // The Context is requested at call time, never at construction.
    return providePreferenceDataStoreRepository(module, contextProvider.get());
  }

  public static PersistanceModule_ProvidePreferenceDataStoreRepositoryFactory create(
      PersistanceModule module, Provider<Context> contextProvider) {
    return new PersistanceModule_ProvidePreferenceDataStoreRepositoryFactory(module, contextProvider);
  }

  public static PrefDataStoreRepository providePreferenceDataStoreRepository(
      PersistanceModule instance, Context context) {
    // A null repository from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceDataStoreRepository(context));
  }
}
