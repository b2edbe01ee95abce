/*
 * Builds a Retrofit for Dagger from an OkHttpClient and a Moshi instance, each from its own
 * provider, by calling NetworkingModule.provideAppVersionRetrofit. Its result is the input type of
 * both API service factories in this package, since they each take a Provider of Retrofit.
 */
package com.dorrilin.commonandroid.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvideAppVersionRetrofitFactory implements Factory<Retrofit> {
  private final NetworkingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkingModule_ProvideAppVersionRetrofitFactory(NetworkingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before Moshi because arguments are evaluated left to right; if the
    // client provider throws, Moshi is never requested.
    return provideAppVersionRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static NetworkingModule_ProvideAppVersionRetrofitFactory create(NetworkingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkingModule_ProvideAppVersionRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideAppVersionRetrofit(NetworkingModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // checkNotNullFromProvides rejects a null Retrofit from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersionRetrofit(okHttpClient, moshi));
  }
}
