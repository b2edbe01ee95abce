/*
 * Drives MenuScreen with a MenuViewModel built from the module providers. It signs in through an
 * authentication repository that holds hand-built tokens for a rider unique to each run. Tests
 * read the rider's details from the credentials and toggle the auto-connect and unit settings,
 * checking both in the preference repository. Other tests delete the account with and without
 * network. The logout callback is counted so each test can assert whether the screen logged the
 * rider out.
 */
package com.dorrilin.commonandroid.commonui.menu

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.auth0.android.result.Credentials
import com.dorrilin.bleandroid.di.BleCommsModule
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.di.AuthenticationModule
import com.dorrilin.commonandroid.di.NetworkingModule
import com.dorrilin.commonandroid.di.PersistanceModule
import java.time.Duration
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.auth.DeviceKeyStore

/** The menu through MenuScreen and its MenuViewModel, built as the di modules build them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuScreenTest {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private val services = StandIn.services
    /**
     * System.nanoTime gives each test its own id, so the deletedUsers check cannot pass because of
     * another test's deletion.
     */
    private val rider = "auth0|menu-rider-" + System.nanoTime()
    private val prefs = PersistanceModule().providePreferenceDataStoreRepository(context)
    private var loggedOut = 0

    @After
    fun online() {
        services.offline = false
    }

    /**
     * Builds a token of three dot-separated parts. Fixed first and last parts surround the claims
     * JSON, which is encoded as URL-safe base64 without padding.
     */
    private fun jwt(claims: String) = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".c2ln"

    /** Signed in as the rider, with the claims the sign-in service puts in the ID and access tokens. */
    private fun show() {
        DeviceKeyStore.install()
        val auth = AuthenticationModule().provideAuthenticationRepository().apply {
            initAuthenticationRepository("rider-app", "sign-in.example", "https://rider-api.example/", "https", context)
            // Credentials take the ID token, access token, type, refresh token, expiry and scope.
            // The expiry is 3,600,000 ms (one hour) from now, so the tokens stay current through
            // the test. The permissions fleet:12 and fleet:40 are expected back on screen as
            // "Fleet: 12, 40".
            saveCredentials(Credentials(
                jwt("""{"sub":"$rider","given_name":"Ada","family_name":"Rider","email":"ada@example.com"}"""),
                jwt("""{"sub":"$rider","permissions":["fleet:12","fleet:40","appAccess:security"]}"""),
                "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), "openid"
            ))
        }
        val network = NetworkingModule()
        // The BleComms comes straight from BleCommsModule with its own vehicle provider, because
        // this class does not extend SimulatedVehicleTest.
        val viewModel = MenuViewModel(
            auth, prefs,
            network.provideUserApiClient(network.provideUserAPIService(StandIn.riderRetrofit(auth))),
            BleCommsModule().provideBleComms(context, BleCommsModule().provideConnectedVehicleProvider()),
            network.provideNetworkUtils(context)
        )
        activity.setContent {
            UBCOTheme { MenuScreen(viewModel, onPairButtonClick = {}, onLogoutButtonClick = { loggedOut++ }, onCloseButtonClick = {}) }
        }
    }

    private fun until(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /**
     * Scrolls the first scrollable node until a node with the text is in the tree, and fails if
     * none can be reached.
     */
    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    private fun tap(text: String) {
        until { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls only when the text is not already in the tree, then clicks the single node that
        // has it.
        if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) scrollTo(text)
        compose.onNodeWithText(text).performClick()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheRiderFromTheCredentialsChangesTheSettingsAndLogsOut() {
        show()
        until { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        listOf("Ada", "Rider", "ada@example.com", "Fleet: 12, 40").forEach { scrollTo(it) }

        tap("Off")
        tap("Imperial")
        // Each pair of taps is checked in the stored preferences, not on screen. Off and Imperial
        // turn auto-connect off and set imperial units, and On and Metric turn them back.
        until { runBlocking { !prefs.autoConnectSetting.first() && prefs.getAppUnits().first() == Constants.AppUnits.Imperial } }
        tap("On")
        tap("Metric")
        until { runBlocking { prefs.autoConnectSetting.first() && prefs.getAppUnits().first() == Constants.AppUnits.Metric } }

        tap("Log out")
        assertEquals(1, loggedOut)
    }

    @Test
    fun deletingTheAccountLogsOut() {
        show()
        tap("Delete account")
        tap("Delete")
        until { loggedOut == 1 }
        // A confirmed delete must reach the services, which record the rider's id in deletedUsers,
        // and must then log out.
        assertTrue(rider in services.deletedUsers)
    }

    @Test
    fun deletingTheAccountWithoutNetworkKeepsTheRiderIn() {
        show()
        tap("Delete account")
        // Here only the services are offline while the phone still reports a network, so the
        // delete fails with "Please try again".
        services.offline = true
        tap("Delete")
        until { shows("Please try again") }

        // With no active network as well, the view model is expected to report no internet
        // instead, and the rider is never logged out.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap("Delete")
        until { shows("No internet connection") }
        assertEquals(0, loggedOut)
    }
}
