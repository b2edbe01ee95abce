/*
 * Drives the alerts screens in Compose against a vehicle connected through bleComms. It checks
 * three things: fault registers set on the vehicle appear as codes with their texts, clearing goes
 * through a confirmation sheet and reaches the vehicle, and a later connection replaces the faults
 * shown. Each test connects a vehicle and sets its registers in the connected block. It then
 * builds the view model from bleComms, the fault code repository and provider, shows the screen
 * and waits for text. Navigation lambdas append to events, so clicks can be asserted without a
 * navigation host.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN4_V1
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import com.dorrilin.commonandroid.di.RepositoryModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AlertsScreenTest : VehicleScreenTest() {

    @Test
    fun faultCodesShowWithTheirTextsAndAreClearedOnTheVehicle() {
        // The register and runtime are set on the vehicle before the screen reads them, and the
        // test expects this register value to be shown as F03.
        val vehicle = connected(GEN5) { faultRegisters[0] = 0x00010004; faultRuntimes[0] = 3600 }
        // The repository comes from RepositoryModule with the application context, so the fault
        // description asserted below is the text that repository supplies.
        val viewModel = AlertsViewModel(bleComms, RepositoryModule().provideFaultCodeRepository(ApplicationProvider.getApplicationContext()), provider)
        show {
            AlertsScreen(viewModel, onDisconnect = {}, onNavigateBack = {},
                onNavigateToAlertsAboutScreen = { events += "about" },
                onNavigateToAlertsTroubleshootingScreen = { events += "troubleshooting" })
        }

        awaitText("F03")
        awaitText("The vehicle reports fault code 03")
        awaitText(string(R.string.alerts_page_desc))
        awaitText(string(R.string.alerts_page_current_alerts_sort_by_runtime))
        click(string(R.string.alerts_btn_about_title))
        // Only the about callback has fired, and only once, so the list holds exactly that one
        // entry.
        assertEquals(listOf("about"), events)

        // The clear button opens the confirmation sheet, whose own button clears the vehicle's codes.
        compose.onAllNodesWithText(string(R.string.alerts_page_clear_modal_action))[0].performClick()
        awaitText(string(R.string.alerts_page_clear_modal_title))
        // With the sheet open, the action label is on two nodes: the first opened the sheet and
        // the second is the sheet's own button.
        compose.onAllNodesWithText(string(R.string.alerts_page_clear_modal_action))[1].performClick()
        awaitText(string(R.string.alerts_page_current_alerts_empty_explanation))
        // A zero sum is taken as every fault register on the vehicle having been cleared, not only
        // the slot set above.
        assertEquals(0, vehicle.faultRegisters.sum())
    }

    @Test
    fun aVehicleConnectedAfterTheLostOneShowsItsOwnFaults() {
        // The returned vehicle is not kept, because only the code it shows matters before the
        // reconnect.
        connected(GEN5) { faultRegisters[0] = 0x00010004; faultRuntimes[0] = 3600 }
        val viewModel = AlertsViewModel(bleComms, RepositoryModule().provideFaultCodeRepository(ApplicationProvider.getApplicationContext()), provider)
        show { AlertsScreen(viewModel, onDisconnect = {}, onNavigateBack = {}, onNavigateToAlertsAboutScreen = {}, onNavigateToAlertsTroubleshootingScreen = {}) }
        awaitText("F03")

        // Disconnecting through bleComms keeps the same screen and view model alive, so the test
        // checks the view model follows the next connection rather than being rebuilt.
        runBlocking { bleComms.disconnect() }
        connected(GEN4_V1) { faultRegisters[0] = 0x00010008; faultRuntimes[0] = 60 }
        // F04 can only come from the second vehicle's register, so it shows the faults were read
        // again after reconnecting.
        awaitText("F04")
    }

    @Test
    fun aboutAndTroubleshootingPagesShowTheirSections() {
        connected(GEN5)
        // Held in Compose state, so assigning it below recomposes the content and swaps the screen
        // in place.
        var page by mutableStateOf("about")
        show {
            // Built inside the composable without remember, so a new view model is made on each
            // recomposition; both pages take the same type.
            val viewModel = AlertsGeneralPageViewModel(bleComms, provider)
            if (page == "about") AlertsAboutScreen(viewModel, onDisconnect = {}, onNavigateBack = {})
            else AlertsTroubleshootingScreen(viewModel, onDisconnect = {}, onNavigateBack = {})
        }
        awaitText(string(R.string.alerts_about_sec1_title))
        scrollTo(string(R.string.alerts_about_sec4_point2))

        page = "troubleshooting"
        awaitText(string(R.string.alerts_troubleshooting_sec1_body))
        // Reaching the last title of the guide array shows the list of guide titles is rendered
        // through to its end.
        scrollTo(context.resources.getStringArray(R.array.troubleshooting_guide_title_items).last())
        scrollTo(string(R.string.alerts_troubleshooting_sec2_title))
    }
}
