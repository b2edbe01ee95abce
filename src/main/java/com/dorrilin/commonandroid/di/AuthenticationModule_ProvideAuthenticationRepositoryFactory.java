/*
 * Wraps AuthenticationModule.provideAuthenticationRepository as a Dagger Factory. The module
 * object is given once at construction and has no further inputs. Each get() calls the module
 * method again, so whether callers share one repository depends on that method or on outside
 * scoping.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.repository.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
  /**
   * Module object whose instance method builds the repository; it is stored as passed, with no
   * null check here.
   */
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideAuthenticationRepositoryFactory(AuthenticationModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationRepository get() {
    return provideAuthenticationRepository(module);
  }

  public static AuthenticationModule_ProvideAuthenticationRepositoryFactory create(
      AuthenticationModule module) {
    return new AuthenticationModule_ProvideAuthenticationRepositoryFactory(module);
  }

  public static AuthenticationRepository provideAuthenticationRepository(
      AuthenticationModule instance) {
    // Throws when the module returns null, so a null repository is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationRepository());
  }
}
