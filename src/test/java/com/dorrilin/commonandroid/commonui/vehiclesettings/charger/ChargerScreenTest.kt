/*
 * Shows the charger guide for a connected vehicle, scrolls to its later text and checks that the
 * close button leads back through onNavigateBack.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import org.junit.Test

class ChargerScreenTest : VehicleScreenTest() {

    @Test
    fun guideShowsAndCloses() {
        connected(GEN5)
        show { ChargerScreen(ChargerViewModel(bleComms, provider), onDisconnect = {}, onNavigateBack = { events += "back" }) }

        awaitText("Before Charging")
        scrollTo("75% charge")
        // The close control is found by its content description, and awaitEvent then waits until
        // the back callback has recorded its event.
        compose.onNodeWithContentDescription("Close Button").performClick()
        awaitEvent("back")
    }
}
