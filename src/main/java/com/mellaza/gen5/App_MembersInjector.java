package com.mellaza.gen5;

import com.dorrilin.commonandroid.repository.AuthenticationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets App's injected field after construction, because Android creates App and constructor
 * injection is not available.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public App_MembersInjector(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  public static MembersInjector<App> create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new App_MembersInjector(authenticationRepositoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Calls the provider on every call, so running injectMembers twice replaces the field with
    // whatever the provider returns the second time.
    injectAuthenticationRepository(instance, authenticationRepositoryProvider.get());
  }

  public static void injectAuthenticationRepository(App instance,
      AuthenticationRepository authenticationRepository) {
    // Assigns the field directly, so the field must stay non-private and visible from this
    // package.
    instance.authenticationRepository = authenticationRepository;
  }
}
