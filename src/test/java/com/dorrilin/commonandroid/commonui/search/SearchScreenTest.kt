/*
 * Tests the vehicle search screen under Robolectric. search() signs a rider in with a token whose
 * payload grants the CD fleet, then shows SearchScreenV2 with callbacks that record the chosen
 * device, every tip shown and whether the screen closed. The first test checks which in-range
 * simulated vehicles are listed and that tapping a row hands that device to pairing. The second
 * test moves the main looper's clock with pass to check when the no-vehicles tip appears relative
 * to the last resume.
 */
package com.dorrilin.commonandroid.commonui.search

import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.auth0.android.result.Credentials
import com.cyravia.blessed.SimulatedVehicle
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.ScreenTest
import com.dorrilin.commonandroid.commonui.errors.Tip
import java.time.Duration
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SearchScreenTest : ScreenTest() {
    private var pairing: DiscoveredDeviceData? = null
    private val tips = mutableListOf<Tip>()
    private var closed = false

    /** Signs the rider in with access to the CD fleet's vehicles, and shows the search. */
    private fun search() {
        // The token has three dot-separated parts. The outer two are fixed strings, and only the
        // middle part is built: URL-safe Base64 of a JSON payload with the rider as sub and the
        // fleet:CD permission.
        val token = "e30." + Base64.getUrlEncoder().encodeToString("""{"sub":"$RIDER","permissions":["fleet:CD"]}""".toByteArray()) + ".c2ln"
        // The credentials expire 3,600,000 ms (one hour) after now, so the rider stays signed in
        // for the whole test.
        auth.saveCredentials(Credentials(token, token, "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), "openid"))
        val viewModel = SearchViewModel(bleComms, prefs, vehicles, auth)
        show { SearchScreenV2(viewModel, { pairing = it }, { tips += it }, { closed = true }) }
    }

    /**
     * Moves the main looper's clock on by the given seconds and runs any delayed work that falls
     * due in that span, with no real waiting.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun listsNewVehiclesOfTheRidersFleetsAndATapOpensPairing() = runBlocking {
        val own = vehicle(GEN5)
        val known = vehicle(GEN5)
        val fleet = SimulatedVehicle(GEN5, "0C:1A:5C:00:CD:01", "CD-Van")
        val otherFleet = SimulatedVehicle(GEN5, "0C:1A:5C:00:AB:01", "AB-Van")
        SimulatedVehicles.setInRange(own, known, fleet, otherFleet)
        // Storing known in vehicles before the search starts is what should keep it off the list.
        vehicles.upsertVehicle(DiscoveredDeviceData("UB-KNOWN", known.name, -60, known.address))
        search()
        until { shows(own.name) && shows(fleet.name) }
        // These absences are checked only after the wanted vehicles have appeared, so the scan has
        // had time to report them.
        assertFalse(shows(otherFleet.name))
        assertFalse(shows(known.name))

        // More than one row can show "Tap to pair"; hasAnySibling picks the row next to the fleet
        // van's name.
        compose.onNode(hasText("Tap to pair") and hasAnySibling(hasText(fleet.name))).performClick()
        until { pairing != null }
        assertEquals(fleet.address, pairing!!.address)
        assertTrue(tips.isEmpty())
    }

    @Test
    fun withNoVehicleFoundTheTipShowsFifteenSecondsAfterTheLastResumeOnly() {
        search()
        pass(10)
        // The tip's 15-second count restarts on resume. Ten seconds before the resume and ten
        // after it add up to more than 15, yet no tip appears; five more seconds reach 15 since
        // the resume, and exactly one NoVehicles tip is recorded.
        activity.controller.pause().resume()
        pass(10)
        // waitForIdle lets composition act on what the looper ran before tips is read.
        compose.waitForIdle()
        assertTrue(tips.isEmpty())
        pass(5)
        compose.waitForIdle()
        assertEquals(listOf(Tip.NoVehicles), tips)

        activity.controller.get().onBackPressedDispatcher.onBackPressed()
        until { closed }
        assertNull(pairing)
    }
}
