/*
 * Supplies an OkHttpClient from NetworkingModule.provideAppVersionHttpClient, given an
 * HttpLoggingInterceptor from its provider. Another factory in this package also yields
 * OkHttpClient from the same kind of input. Which client a consumer receives depends on how
 * NetworkingModule's methods are bound, not on these classes.
 */
package com.dorrilin.commonandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkingModule_ProvideAppVersionHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkingModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkingModule_ProvideAppVersionHttpClientFactory(NetworkingModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() fetches the interceptor and calls the module again, so client reuse depends on
    // the provider's scoping.
    return provideAppVersionHttpClient(module, loggingInterceptorProvider.get());
  }

  public static NetworkingModule_ProvideAppVersionHttpClientFactory create(NetworkingModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkingModule_ProvideAppVersionHttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient provideAppVersionHttpClient(NetworkingModule instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module throws here rather than reaching the Retrofit that needs it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersionHttpClient(loggingInterceptor));
  }
}
