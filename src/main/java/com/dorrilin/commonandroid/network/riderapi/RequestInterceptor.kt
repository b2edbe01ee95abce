package com.dorrilin.commonandroid.network.riderapi

import com.dorrilin.commonandroid.repository.AuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp [Interceptor] that adds the default headers to all requests made to the Rider API
 *
 * It relies on calling [AuthenticationRepository.getLatestCredentials] to obtain the access token
 */
class RequestInterceptor @Inject constructor(
    private val authenticationRepository: AuthenticationRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // intercept is synchronous, so runBlocking holds the calling thread until the credentials
        // lookup returns. Signed out (no credentials to read) the request goes without a token, as
        // the repositories fall back when the credentials can't be read.
        val latestCredentials = try {
            runBlocking { authenticationRepository.getLatestCredentials() }
        } catch (e: Exception) {
            null
        }

        // addHeader appends, so any same-named header already on the request is kept alongside
        // these.
        val updatedRequest = chain.request().newBuilder()
            .addHeader("content-type", "application/json")
            .addHeader("accept", "application/json, text/plain, */*")
            .apply { latestCredentials?.let { addHeader("Authorization", "Bearer ${it.accessToken}") } }
            .build()

        return chain.proceed(updatedRequest)
    }
}
