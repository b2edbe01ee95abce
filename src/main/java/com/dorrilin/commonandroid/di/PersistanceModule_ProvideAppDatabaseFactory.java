/*
 * Produces the AppDatabase by calling PersistanceModule.provideAppDatabase with a Context taken
 * from its provider. The factory keeps the module and the provider, not their results, so each
 * get() calls the module again. The static provideAppDatabase lets a caller that already has a
 * Context skip the provider.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.persistence.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersistanceModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final PersistanceModule module;

  private final Provider<Context> contextProvider;

  public PersistanceModule_ProvideAppDatabaseFactory(PersistanceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The Context is resolved at request time rather than at construction, so it is whatever the
    // provider yields when the database is asked for.
    return provideAppDatabase(module, contextProvider.get());
  }

  public static PersistanceModule_ProvideAppDatabaseFactory create(PersistanceModule module,
      Provider<Context> contextProvider) {
    return new PersistanceModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(PersistanceModule instance, Context context) {
    // A null database from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
