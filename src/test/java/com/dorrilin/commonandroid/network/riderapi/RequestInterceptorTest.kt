/*
 * Checks that RequestInterceptor sends a request without an Authorization header when the
 * authentication repository holds no credentials, instead of throwing. A MockWebServer queued with
 * one 401 reply receives the call, so both the returned code and the recorded request's headers
 * can be asserted.
 */
package com.dorrilin.commonandroid.network.riderapi

import android.app.Application
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestInterceptorTest {
    @Test
    fun signedOutCallGoesWithoutATokenInsteadOfThrowing() {
        val repository = AuthenticationRepository().apply {
            // Initialized but never logged in, so there are no credentials to attach.
            initAuthenticationRepository("rider-app", "localhost", "https://rider-api.example/", "https", RuntimeEnvironment.getApplication())
        }
        val riderApi = MockWebServer().apply { enqueue(MockResponse().setResponseCode(401)) }
        val response = OkHttpClient.Builder().addInterceptor(RequestInterceptor(repository)).build()
            .newCall(Request.Builder().url(riderApi.url("/api/vehicles")).build()).execute()
        // The 401 is the queued server reply passed back unchanged.
        assertEquals(401, response.code)
        // takeRequest returns the request as the server received it, and it must carry no
        // Authorization header.
        assertNull(riderApi.takeRequest().getHeader("Authorization"))
        riderApi.shutdown()
    }
}
