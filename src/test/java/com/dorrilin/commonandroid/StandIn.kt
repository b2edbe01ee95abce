package com.dorrilin.commonandroid

import com.dorrilin.commonandroid.di.NetworkingModule
import java.util.Base64
import okhttp3.OkHttpClient
import stubs.webservices.WebServicesStandIn

/**
 * The web-services stand-in, started before BuildConfig is first read so that its base URLs point
 * here, and the clients built by NetworkingModule. Rider API calls carry a bearer token for [user]
 * (the sign-in itself is not part of these tests).
 */
object StandIn {
    val services = WebServicesStandIn().start()
    val module = NetworkingModule()
    val moshi = module.provideMoshi()
    private val logging = module.provideLoggingInterceptor()

    fun token(user: String) = "e30." + Base64.getUrlEncoder().encodeToString("""{"sub":"$user"}""".toByteArray()) + ".c2ln"

    fun riderRetrofit(user: String) = module.provideRetrofit(
        OkHttpClient.Builder().addInterceptor(logging).addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer ${token(user)}").build())
        }.build(),
        moshi
    )

    val appVersionApiClient by lazy {
        module.provideAppVersionApiClient(module.provideAppVersionAPIService(module.provideAppVersionRetrofit(module.provideAppVersionHttpClient(logging), moshi)))
    }

    val firmwareApiClient by lazy {
        module.provideFirmwareApiClient(module.provideFirmwareAPIService(module.provideFirmwareRetrofit(module.provideFirmwareHttpClient(logging), moshi)))
    }
}
