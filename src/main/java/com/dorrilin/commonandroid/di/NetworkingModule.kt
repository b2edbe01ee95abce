/*
 * Builds the outbound HTTP graph: one Moshi and one logging interceptor feed three separate OkHttp
 * and Retrofit stacks, each with its own BuildConfig base URL and told apart by @Named qualifiers.
 * Only the rider stack adds RequestInterceptor, which is built from AuthenticationRepository, so
 * app-version and firmware calls go out without it. Each Retrofit becomes a service interface
 * wrapped in an API client, and the firmware client also feeds FirmwareDownloadRepository. Every
 * binding is @Singleton, so each named client, Retrofit and service exists once per component.
 */
package com.dorrilin.commonandroid.di

import android.content.Context
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dorrilin.commonandroid.BuildConfig
import com.dorrilin.commonandroid.network.appversion.AppVersionApiClient
import com.dorrilin.commonandroid.network.appversion.AppVersionApiService
import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiClient
import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiService
import com.dorrilin.commonandroid.network.firmwareapi.responses.Component
import com.dorrilin.commonandroid.network.riderapi.RequestInterceptor
import com.dorrilin.commonandroid.network.riderapi.RiderAPIClient
import com.dorrilin.commonandroid.network.riderapi.RiderAPIService
import com.dorrilin.commonandroid.network.riderapi.UserAPIClient
import com.dorrilin.commonandroid.network.riderapi.UserAPIService
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import com.dorrilin.commonandroid.repository.LocationRepository
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository
import com.dorrilin.commonandroid.utils.INetworkUtils
import com.dorrilin.commonandroid.utils.NetworkUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkingModule {

    @Singleton
    @Provides
    fun provideMoshi(): Moshi {
        // Component values the enum does not list are read as Component.UNKNOWN instead of failing
        // the whole response; this adapter is added before KotlinJsonAdapterFactory, so Moshi
        // picks it first for Component.
        return Moshi.Builder()
            .add(
                Component::class.java, EnumJsonAdapter
                    .create(Component::class.java)
                    .withUnknownFallback(Component.UNKNOWN)
            )
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Singleton
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes the interceptor log nothing, even though all three clients install it;
        // changing the level here changes logging for every stack at once.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    @Singleton
    @Provides
    fun provideRequestInterceptor(authenticationRepository: AuthenticationRepository): RequestInterceptor {
        return RequestInterceptor(authenticationRepository)
    }

    @Singleton
    @Provides
    @Named("RiderApiHttpClient")
    fun provideRiderAPIHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        requestInterceptor: RequestInterceptor
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before RequestInterceptor handles it.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(requestInterceptor)
            .build()
    }

    @Singleton
    @Provides
    @Named("RiderApiRetrofit")
    fun provideRetrofit(@Named("RiderApiHttpClient") okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // ApiResponseCallAdapterFactory lets service methods return Sandwich ApiResponse values,
        // so HTTP and network failures come back as results rather than thrown exceptions.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.RIDER_API_BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideRiderAPIService(@Named("RiderApiRetrofit") retrofit: Retrofit): RiderAPIService {
        return retrofit.create(RiderAPIService::class.java)
    }

    @Singleton
    @Provides
    fun provideRiderApiClient(riderAPIService: RiderAPIService): RiderAPIClient {
        return RiderAPIClient(riderAPIService)
    }

    /**
     * Both rider-side services come from the same Retrofit, so they share its base URL, converter
     * and authenticating client.
     */
    @Singleton
    @Provides
    fun provideUserAPIService(@Named("RiderApiRetrofit") retrofit: Retrofit): UserAPIService {
        return retrofit.create(UserAPIService::class.java)
    }

    @Singleton
    @Provides
    fun provideUserApiClient(userAPIService: UserAPIService): UserAPIClient {
        return UserAPIClient(userAPIService)
    }

    @Singleton
    @Provides
    @Named("AppVersionClient")
    fun provideAppVersionHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient {
        // Built without RequestInterceptor, so app-version calls carry only what Retrofit and the
        // service interface add.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Singleton
    @Provides
    @Named("AppVersionRetrofit")
    fun provideAppVersionRetrofit(@Named("AppVersionClient") okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.APP_VERSION_API_BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideAppVersionAPIService(@Named("AppVersionRetrofit") retrofit: Retrofit): AppVersionApiService {
        return retrofit.create(AppVersionApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideAppVersionApiClient(appVersionApiService: AppVersionApiService): AppVersionApiClient {
        return AppVersionApiClient(appVersionApiService)
    }

    @Singleton
    @Provides
    @Named("FirmwareClient")
    fun provideFirmwareHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient {
        // Built like the app-version client but bound under its own name, so changes here affect
        // only firmware calls.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Singleton
    @Provides
    @Named("FirmwareRetrofit")
    fun provideFirmwareRetrofit(@Named("FirmwareClient") okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // Shares the Moshi above, so the Component fallback applies to firmware responses parsed
        // here.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.FIRMWARE_CHECK_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideFirmwareAPIService(@Named("FirmwareRetrofit") retrofit: Retrofit): FirmwareApiService {
        return retrofit.create(FirmwareApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideFirmwareApiClient(firmwareApiService: FirmwareApiService): FirmwareApiClient {
        return FirmwareApiClient(firmwareApiService)
    }


    /**
     * Bound to the INetworkUtils interface, so consumers depend on the interface rather than on
     * NetworkUtils.
     */
    @Singleton
    @Provides
    fun provideNetworkUtils(@ApplicationContext context: Context): INetworkUtils {
        return NetworkUtils(context)
    }

    @Singleton
    @Provides
    fun provideLocationRepository(
        @ApplicationContext context: Context,
        prefDataStoreRepository: PrefDataStoreRepository
    ): LocationRepository {
        return LocationRepository(context, prefDataStoreRepository)
    }

    @Singleton
    @Provides
    fun provideFirmwareDownloadRepository(
        @ApplicationContext context: Context,
        firmwareApiClient: FirmwareApiClient
    ): FirmwareDownloadRepository {
        // Receives the FirmwareApiClient built above, which ties firmware downloads to the
        // firmware Retrofit stack rather than the rider one.
        return FirmwareDownloadRepository(context, firmwareApiClient)
    }
}
