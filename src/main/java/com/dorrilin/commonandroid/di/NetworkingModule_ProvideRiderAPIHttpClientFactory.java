/*
 * Supplies an OkHttpClient by passing an HttpLoggingInterceptor and a RequestInterceptor, each
 * taken from its provider, to NetworkingModule.provideRiderAPIHttpClient. The two input types
 * match what the logging-interceptor and request-interceptor factories in this package produce.
 * Each get() requests both interceptors and calls the module again, and a null client throws a
 * NullPointerException in the static method.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.riderapi.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideRiderAPIHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkingModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  public NetworkingModule_ProvideRiderAPIHttpClientFactory(NetworkingModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging interceptor is requested first, then the request interceptor; how they are
    // arranged inside the client is decided by the module method, not here.
    return provideRiderAPIHttpClient(module, loggingInterceptorProvider.get(), requestInterceptorProvider.get());
  }

  public static NetworkingModule_ProvideRiderAPIHttpClientFactory create(NetworkingModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    // create only stores the references, and no provider is called until get() runs.
    return new NetworkingModule_ProvideRiderAPIHttpClientFactory(module, loggingInterceptorProvider, requestInterceptorProvider);
  }

  public static OkHttpClient provideRiderAPIHttpClient(NetworkingModule instance,
      HttpLoggingInterceptor loggingInterceptor, RequestInterceptor requestInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideRiderAPIHttpClient(loggingInterceptor, requestInterceptor));
  }
}
