/*
 * Logs in through the Auth0 web flow against a SignInStandIn server started for each test, then
 * checks credentials, permissions, token refresh through RequestInterceptor, cancellation, log-out
 * and an unreadable token. Before each test, SignInStandIn.trust, installBrowser and
 * DeviceKeyStore.install run first, and the repository is then initialized with the server's
 * domain. logIn starts the flow on a Robolectric activity and then completes or cancels it. It
 * pumps the main looper until a callback has set an outcome or ten seconds pass.
 */
package com.dorrilin.commonandroid.repository

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.dorrilin.commonandroid.network.riderapi.RequestInterceptor
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.auth.DeviceKeyStore
import stubs.auth.SignInStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationRepositoryTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The claims and permissions go into the tokens the server issues; tests change permissions
     * and token lifetime between logins.
     */
    private val standIn = SignInStandIn(
        "rider-app",
        mapOf("sub" to "auth0|rider-1", "name" to "Ada Rider", "given_name" to "Ada", "family_name" to "Rider",
            "email" to "ada@example.com", "nickname" to "ada"),
        listOf("fleet:12", "fleet:40", "appAccess:security"),
    ).start()
    private val repository = AuthenticationRepository()

    @Before
    fun setUp() {
        SignInStandIn.trust()
        SignInStandIn.installBrowser(context)
        DeviceKeyStore.install()
        // Initialized after the environment is prepared, with the domain of the running server.
        repository.initAuthenticationRepository("rider-app", standIn.domain, "https://rider-api.example/", "https", context)
    }

    @After
    fun tearDown() = standIn.shutdown()

    /** Logs in as StartViewModel.login does, saving the credentials on success as its onLoginSuccess does. */
    private fun logIn(cancel: Boolean = false): AuthenticationException? {
        // Stays null until a callback runs; it then holds the Credentials on success or the
        // exception on failure.
        var outcome: Any? = null
        WebAuthProvider.login(repository.auth0)
            .withAudience(repository.audience)
            .withScope("openid profile email offline_access")
            .withScheme(repository.scheme)
            .start(Robolectric.buildActivity(Activity::class.java).setup().get(), object : Callback<Credentials, AuthenticationException> {
                // saveCredentials runs before outcome is set, so once the loop sees an outcome,
                // the credentials are already stored.
                override fun onSuccess(result: Credentials) = repository.saveCredentials(result).also { outcome = result }
                override fun onFailure(error: AuthenticationException) { outcome = error }
            })
        // An Intent with no data resumes the flow without a result, which ends it as cancelled;
        // otherwise the server completes it in the browser.
        if (cancel) WebAuthProvider.resume(Intent()) else standIn.completeInBrowser(context)
        val deadline = System.currentTimeMillis() + 10_000
        // Callbacks arrive on the main looper, so it is idled every 10 ms until an outcome is set
        // or 10 000 ms have passed.
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Success gives null and failure gives the exception.
        return outcome as? AuthenticationException
    }

    @Test
    fun logInGivesValidCredentialsWithTheUserAndTheirPermissions() = runBlocking {
        assertNull(logIn())
        assertTrue(repository.hasValidCredentials())
        val credentials = repository.getLatestCredentials()
        assertEquals("auth0|rider-1", credentials.user.getId())
        assertEquals("Ada", credentials.user.givenName)
        // fleet:12 and fleet:40 become 12 and 40, while appAccess:security is no fleet permission
        // and is left out.
        assertEquals(listOf("12", "40"), repository.fleetPermissions(credentials))
        assertTrue(repository.hasPermission(credentials, "appAccess:security"))
    }

    @Test
    fun expiredAccessTokenIsRefreshedBeforeARiderApiCall() = runBlocking {
        // A zero-second token is already expired when saved, so the next API call must refresh it.
        standIn.accessTokenSeconds = 0
        assertNull(logIn())
        standIn.accessTokenSeconds = 3600
        // The refreshed token carries these permissions, and fleet:all with fleet:12 yields only
        // all, as asserted below.
        standIn.permissions = listOf("fleet:all", "fleet:12")
        val riderApi = MockWebServer().apply { enqueue(MockResponse()) }
        OkHttpClient.Builder().addInterceptor(RequestInterceptor(repository)).build()
            .newCall(Request.Builder().url(riderApi.url("/api/vehicles")).build()).execute().close()
        val latest = repository.getLatestCredentials()
        // The header must carry the refreshed token read from the repository after the call.
        assertEquals("Bearer ${latest.accessToken}", riderApi.takeRequest().getHeader("Authorization"))
        assertTrue(latest.expiresAt.time > System.currentTimeMillis())
        assertEquals(listOf("all"), repository.fleetPermissions(latest))
        riderApi.shutdown()
    }

    @Test
    fun cancelledLogInLeavesTheRiderSignedOut() = runBlocking {
        // The safe call makes a null outcome compare unequal to true, so only a cancellation
        // exception passes.
        assertEquals(true, logIn(cancel = true)?.isCanceled)
        assertFalse(repository.hasValidCredentials())
    }

    @Test
    fun logOutClearsTheCredentials() = runBlocking {
        assertNull(logIn())
        repository.logOut(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertFalse(repository.hasValidCredentials())
        assertTrue(standIn.completeInBrowser(context))
    }

    @Test
    fun anUnreadableAccessTokenGrantsNoPermissions() {
        // An empty ID token and an access token that is not a JWT: both checks must grant nothing.
        val credentials = Credentials("", "not a token", "Bearer", null, Date(), null)
        assertEquals(emptyList<String>(), repository.fleetPermissions(credentials))
        assertFalse(repository.hasPermission(credentials, "appAccess:security"))
    }
}
