/*
 * Builds StartViewModel objects for Dagger from three providers: a saved state handle, the
 * authentication repository and the app version check repository. Every get() call draws one value
 * from each provider and passes them to newInstance, which runs the StartViewModel constructor.
 * The static create wraps the providers in a new factory, and newInstance accepts already resolved
 * values.
 */
package com.dorrilin.commonandroid.commonui.start;

import androidx.lifecycle.SavedStateHandle;

import com.dorrilin.commonandroid.repository.AuthenticationRepository;
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartViewModel_Factory implements Factory<StartViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider;

  public StartViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.appVersionCheckRepositoryProvider = appVersionCheckRepositoryProvider;
  }

  @Override
  public StartViewModel get() {
    // Argument order must match the constructor: saved state handle first, then authentication
    // repository, then app version check repository. Swapping the two repositories would not
    // compile, because their types differ.
    return newInstance(savedStateHandleProvider.get(), authenticationRepositoryProvider.get(), appVersionCheckRepositoryProvider.get());
  }

  public static StartViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AppVersionCheckRepository> appVersionCheckRepositoryProvider) {
    return new StartViewModel_Factory(savedStateHandleProvider, authenticationRepositoryProvider, appVersionCheckRepositoryProvider);
  }

  public static StartViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationRepository authenticationRepository,
      AppVersionCheckRepository appVersionCheckRepository) {
    return new StartViewModel(savedStateHandle, authenticationRepository, appVersionCheckRepository);
  }
}
