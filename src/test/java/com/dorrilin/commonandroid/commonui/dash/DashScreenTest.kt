/*
 * Drives DashScreen with a DashViewModel built from the preferences repository and the bleComms
 * and provider of SimulatedVehicleTest. It checks what the dashboard shows as a simulated vehicle
 * connects, is lost or is replaced. Each test connects a vehicle with set readings and renders the
 * screen. It then waits for text to appear or vanish while the main looper's clock moves on. The
 * close button's callback is counted to check that it fires once.
 */
package com.dorrilin.commonandroid.commonui.dash

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN4_V1
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.di.PersistanceModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dashboard through DashScreen and its DashViewModel, built as the di modules build them. */
class DashScreenTest : SimulatedVehicleTest() {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Each poll idles the paused main looper for 20 ms so the view model's posted and delayed work
     * runs. With shown = false it waits for the text to disappear, and it fails after 10 s.
     */
    private fun waitFor(text: String, shown: Boolean = true) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    @Test
    fun showsTheStateOfChargeAndRuntimeUntilTheVehicleIsLostAndCloses() {
        // 5400 seconds is 1 h 30 min, which the screen must show as "Run time 01:30".
        connected(GEN5) { batteryPercent = 57; runClockSeconds = 5400 }
        val viewModel = DashViewModel(PersistanceModule().providePreferenceDataStoreRepository(RuntimeEnvironment.getApplication()), bleComms, provider)
        var closed = 0
        activity.setContent { UBCOTheme { DashScreen(viewModel, onNavigateBack = { closed++ }) } }
        waitFor("57%")
        waitFor("Run time 01:30")

        // The test expects this call, given no vehicle, to leave the connected one out of range,
        // so both readings must disappear.
        SimulatedVehicles.setInRange()
        waitFor("57%", shown = false)
        waitFor("Run time 01:30", shown = false)

        compose.onNodeWithContentDescription("Close Button").performClick()
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); closed == 1 }
        assertEquals(1, closed)
    }

    @Test
    fun aVehicleConnectedAfterTheLostOneShowsItsOwnStateOfCharge() {
        connected(GEN5) { batteryPercent = 57 }
        val viewModel = DashViewModel(PersistanceModule().providePreferenceDataStoreRepository(RuntimeEnvironment.getApplication()), bleComms, provider)
        activity.setContent { UBCOTheme { DashScreen(viewModel, onNavigateBack = {}) } }
        waitFor("57%")

        // The first connection is ended before the second vehicle connects, so "80%" can only come
        // from the new vehicle.
        runBlocking { bleComms.disconnect() }
        connected(GEN4_V1) { batteryPercent = 80 }
        waitFor("80%")
    }
}
