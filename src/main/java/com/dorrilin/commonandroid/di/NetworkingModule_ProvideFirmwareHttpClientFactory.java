/*
 * Supplies an OkHttpClient from NetworkingModule.provideFirmwareHttpClient, given an
 * HttpLoggingInterceptor from its provider. It has the same type and input as the app-version HTTP
 * client factory. The two are told apart only by how the module's methods are bound.
 */
package com.dorrilin.commonandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkingModule_ProvideFirmwareHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkingModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkingModule_ProvideFirmwareHttpClientFactory(NetworkingModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched and the module called on every get(), so sharing one client
    // relies on outside scoping.
    return provideFirmwareHttpClient(module, loggingInterceptorProvider.get());
  }

  public static NetworkingModule_ProvideFirmwareHttpClientFactory create(NetworkingModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkingModule_ProvideFirmwareHttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient provideFirmwareHttpClient(NetworkingModule instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module throws at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareHttpClient(loggingInterceptor));
  }
}
