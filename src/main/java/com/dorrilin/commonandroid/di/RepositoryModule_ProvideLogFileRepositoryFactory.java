/*
 * Supplies a LogFileRepository by passing a Context from its provider to
 * RepositoryModule.provideLogFileRepository. Each get() fetches the Context and calls the module
 * again, so this class keeps no repository between calls.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.repository.LogFileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideLogFileRepositoryFactory implements Factory<LogFileRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideLogFileRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogFileRepository get() {
    // The Context provider is asked only at this point, when a repository is requested.
    return provideLogFileRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideLogFileRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideLogFileRepositoryFactory(module, contextProvider);
  }

  public static LogFileRepository provideLogFileRepository(RepositoryModule instance,
      Context context) {
    // A null repository from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLogFileRepository(context));
  }
}
