/*
 * Tests the start screen against a SignInStandIn server started per test instance, whose domain
 * configures the real AuthenticationRepository that overrides the inherited auth. Before each
 * test, installed() clears the preference DataStore, records a first launch at 2.0.2.1011 and sets
 * the versions services report, so the version check passes by default. Each test shows
 * StartScreen with a StartViewModel and an AppVersionCheckRepository and checks one outcome.
 * Signing in through the browser must hand the id token to the welcome callback. A lost network
 * must replace the sign-up and log-in buttons with a notice. A minimum version above the installed
 * one must leave only the store button.
 */
package com.dorrilin.commonandroid.commonui.start

import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.commonui.ScreenTest
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository.Companion.dataStore
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import stubs.auth.DeviceKeyStore
import stubs.auth.SignInStandIn

class StartScreenTest : ScreenTest() {
    /**
     * The server starts at construction, so its domain is known when auth is first read; it is
     * shut down after each test.
     */
    private val signIn = SignInStandIn("rider-app", mapOf("sub" to RIDER, "given_name" to "Ada")).start()
    /**
     * lazy defers building the repository until first use, after signIn exists.
     */
    override val auth by lazy {
        AuthenticationRepository().apply { initAuthenticationRepository("rider-app", signIn.domain, "https://rider-api.example/", "https", context) }
    }
    private var welcomeToken: String? = null

    @Before
    fun installed() = runBlocking<Unit> {
        SignInStandIn.trust()
        SignInStandIn.installBrowser(context)
        DeviceKeyStore.install()
        // Clears stored preferences, then collects one value from isFirstLaunch so the app counts
        // as installed at 2.0.2.1011.
        context.dataStore.edit { it.clear() }
        prefs.isFirstLaunch("2.0.2.1011").first()
        // The installed 2.0.2 meets minimumVersion 2.0.0, so the check passes unless a test raises
        // the minimum.
        services.notifyVersion = "2.0.2"
        services.minimumVersion = "2.0.0"
    }

    private fun start() = show {
        StartScreen(StartViewModel(SavedStateHandle(), auth, AppVersionCheckRepository(prefs, StandIn.appVersionApiClient))) {
            welcomeToken = it
        }
    }

    @After
    fun stopSignIn() = signIn.shutdown()

    @Test
    fun logInSavesTheRiderAndOpensWelcomeWithTheIdToken() = runBlocking {
        start()
        until { shows(text(R.string.log_in_to_ubco)) }
        node(R.string.log_in_to_ubco).performClick()
        // completeInBrowser finishes the sign-in that the click started and returns whether it
        // succeeded.
        assertTrue(signIn.completeInBrowser(context))
        until { welcomeToken != null }
        assertTrue(auth.hasValidCredentials())
        // The welcome callback must receive exactly the id token of the saved credentials.
        assertEquals(auth.getLatestCredentials().idToken, welcomeToken)
    }

    @Test
    fun offlineTheNoticeTakesThePlaceOfTheButtons() {
        start()
        until { shows(text(R.string.sign_up)) }
        // Reports a lost network to every registered connectivity callback, as the system does
        // when the connection drops, while the screen is already showing.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        until { shows(text(R.string.splash_no_internet_message)) }
        assertFalse(shows(text(R.string.sign_up)))
        assertFalse(shows(text(R.string.log_in_to_ubco)))
    }

    @Test
    fun anUnsupportedVersionCanOnlyGoToTheStore() {
        // 2.1.0 is above the installed 2.0.2, so the update notice must replace the log-in button.
        services.minimumVersion = "2.1.0"
        start()
        until { shows(text(R.string.app_update_required)) }
        assertFalse(shows(text(R.string.log_in_to_ubco)))
        node(R.string.app_update_play_store).performClick()
        // Robolectric records the activities this activity starts; the next one must be a VIEW
        // intent for this package's store page.
        val store = shadowOf(activity.controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", store.dataString)
    }
}
