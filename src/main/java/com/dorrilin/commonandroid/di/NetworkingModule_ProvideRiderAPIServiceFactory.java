/*
 * Supplies a RiderAPIService by handing a Retrofit from its provider to
 * NetworkingModule.provideRiderAPIService. Its output type is the input of the RiderAPIClient
 * factory in this package. Each get() requests a Retrofit and calls the module again.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.network.riderapi.RiderAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkingModule_ProvideRiderAPIServiceFactory implements Factory<RiderAPIService> {
    private final NetworkingModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkingModule_ProvideRiderAPIServiceFactory(NetworkingModule module,
                                                          Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RiderAPIService get() {
        // The Retrofit is fetched at call time, so a provider that returns a new Retrofit each
        // time also yields a service built on a new Retrofit.
        return provideRiderAPIService(module, retrofitProvider.get());
    }

    public static NetworkingModule_ProvideRiderAPIServiceFactory create(NetworkingModule module,
                                                                        Provider<Retrofit> retrofitProvider) {
        return new NetworkingModule_ProvideRiderAPIServiceFactory(module, retrofitProvider);
    }

    public static RiderAPIService provideRiderAPIService(NetworkingModule instance, Retrofit retrofit) {
        // A null service from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideRiderAPIService(retrofit));
    }
}
