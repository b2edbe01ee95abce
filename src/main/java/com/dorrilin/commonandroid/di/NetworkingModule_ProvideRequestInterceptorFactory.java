/*
 * Supplies a RequestInterceptor by passing an AuthenticationRepository, taken from its provider,
 * to NetworkingModule.provideRequestInterceptor. The resulting type is one of the two inputs that
 * the OkHttpClient factory in this package hands to provideRiderAPIHttpClient. Each get() builds
 * through the module again, and a null result throws a NullPointerException.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.riderapi.RequestInterceptor;
import com.dorrilin.commonandroid.repository.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final NetworkingModule module;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public NetworkingModule_ProvideRequestInterceptorFactory(NetworkingModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public RequestInterceptor get() {
    // The AuthenticationRepository is requested only when an interceptor is requested, not when
    // the factory is built.
    return provideRequestInterceptor(module, authenticationRepositoryProvider.get());
  }

  public static NetworkingModule_ProvideRequestInterceptorFactory create(NetworkingModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new NetworkingModule_ProvideRequestInterceptorFactory(module, authenticationRepositoryProvider);
  }

  public static RequestInterceptor provideRequestInterceptor(NetworkingModule instance,
      AuthenticationRepository authenticationRepository) {
    // The null check sits in the static method so direct callers get the same NullPointerException
    // as get() callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestInterceptor(authenticationRepository));
  }
}
