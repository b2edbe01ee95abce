/*
 * Supplies a Retrofit built by NetworkingModule.provideRetrofit from an OkHttpClient and a Moshi,
 * each fetched from its own provider when get() runs. It has the same shape as the firmware
 * Retrofit factory but calls a different module method, so any difference between the two Retrofit
 * objects comes from the module. No result is cached here, and each get() calls the module again.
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
public final class NetworkingModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetworkingModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Moshi> moshiProvider;

    public NetworkingModule_ProvideRetrofitFactory(NetworkingModule module,
                                                   Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Retrofit get() {
        // OkHttpClient is fetched before Moshi because Java evaluates arguments left to right.
        return provideRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
    }

    public static NetworkingModule_ProvideRetrofitFactory create(NetworkingModule module,
                                                                 Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
        return new NetworkingModule_ProvideRetrofitFactory(module, okHttpClientProvider, moshiProvider);
    }

    public static Retrofit provideRetrofit(NetworkingModule instance,
                                           OkHttpClient okHttpClient, Moshi moshi) {
        // Throws a NullPointerException when the module method returns null, so callers can rely
        // on a non-null Retrofit.
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, moshi));
    }
}
