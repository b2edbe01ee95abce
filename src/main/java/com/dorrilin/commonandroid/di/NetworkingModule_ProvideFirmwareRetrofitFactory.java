/*
 * Builds a Retrofit for injection by passing an OkHttpClient and a Moshi, each fetched from its
 * own Provider, to NetworkingModule.provideFirmwareRetrofit. get() fetches both on every call and
 * routes them through the static provideFirmwareRetrofit, which rejects a null result. No instance
 * is cached here, so whether one Retrofit is shared depends on how the supplied providers are
 * scoped.
 */
package com.dorrilin.commonandroid.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideFirmwareRetrofitFactory implements Factory<Retrofit> {
  private final NetworkingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkingModule_ProvideFirmwareRetrofitFactory(NetworkingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so on each call the OkHttpClient provider is asked
    // before the Moshi provider.
    return provideFirmwareRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static NetworkingModule_ProvideFirmwareRetrofitFactory create(NetworkingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkingModule_ProvideFirmwareRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideFirmwareRetrofit(NetworkingModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null Retrofit never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareRetrofit(okHttpClient, moshi));
  }
}
