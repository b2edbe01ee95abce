package com.dorrilin.commonandroid

import android.content.Context
import com.auth0.android.result.Credentials
import com.dorrilin.commonandroid.di.AuthenticationModule
import com.dorrilin.commonandroid.di.NetworkingModule
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import java.util.Base64
import java.util.Date
import stubs.auth.DeviceKeyStore
import stubs.webservices.WebServicesStandIn

/**
 * The web-services stand-in, started before BuildConfig is first read so that its base URLs point
 * here, and the clients as NetworkingModule builds them.
 */
object StandIn {
    val services = WebServicesStandIn().start()
    val module = NetworkingModule()
    val moshi = module.provideMoshi()
    private val logging = module.provideLoggingInterceptor()

    /**
     * Three dot-separated parts whose middle is URL-safe Base64 JSON naming user as sub.
     */
    private fun token(user: String) = "e30." + Base64.getUrlEncoder().encodeToString("""{"sub":"$user"}""".toByteArray()) + ".c2ln"

    /** The app's AuthenticationRepository holding unexpired credentials of [user], as after signing in. */
    fun signedIn(context: Context, user: String): AuthenticationRepository {
        // The device key store is installed before the repository is built and saves credentials.
        DeviceKeyStore.install()
        return AuthenticationModule().provideAuthenticationRepository().apply {
            initAuthenticationRepository("rider-app", "sign-in.example", "https://rider-api.example/", "https", context)
            // Both tokens carry the user and expire one hour (3,600,000 ms) after now.
            saveCredentials(Credentials(token(user), token(user), "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), "openid"))
        }
    }

    fun riderRetrofit(authenticationRepository: AuthenticationRepository) = module.provideRetrofit(
        module.provideRiderAPIHttpClient(logging, module.provideRequestInterceptor(authenticationRepository)), moshi
    )

    fun riderApiClient(authenticationRepository: AuthenticationRepository) =
        module.provideRiderApiClient(module.provideRiderAPIService(riderRetrofit(authenticationRepository)))

    /**
     * Built on first use and then shared by every later caller.
     */
    val appVersionApiClient by lazy {
        module.provideAppVersionApiClient(module.provideAppVersionAPIService(module.provideAppVersionRetrofit(module.provideAppVersionHttpClient(logging), moshi)))
    }

    val firmwareApiClient by lazy {
        module.provideFirmwareApiClient(module.provideFirmwareAPIService(module.provideFirmwareRetrofit(module.provideFirmwareHttpClient(logging), moshi)))
    }
}
