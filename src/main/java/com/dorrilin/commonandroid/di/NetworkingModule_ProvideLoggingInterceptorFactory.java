/*
 * Supplies an HttpLoggingInterceptor by calling NetworkingModule.provideLoggingInterceptor, which
 * takes no arguments, so the module reference is the only state kept. Each get() calls the module
 * method again.
 */
package com.dorrilin.commonandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkingModule module;

  public NetworkingModule_ProvideLoggingInterceptorFactory(NetworkingModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static NetworkingModule_ProvideLoggingInterceptorFactory create(NetworkingModule module) {
    return new NetworkingModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkingModule instance) {
    // A null return from the module throws a NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
