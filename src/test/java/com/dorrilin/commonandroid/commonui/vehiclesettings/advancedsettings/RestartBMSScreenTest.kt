/*
 * Tests that restarting the BMS from its screen and confirming in the modal makes the simulated
 * vehicle reset only its BMS, and that the screen then reports the dropped link through
 * onDisconnect once.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.cyravia.blessed.SimulatedVehicle.Component
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test

class RestartBMSScreenTest : VehicleScreenTest() {

    @Test
    fun bmsIsResetAndTheScreenLeavesOnceTheLinkDrops() {
        val vehicle = connected(GEN5)
        show { RestartBMSScreen(RestartBMSViewModel(bleComms, provider), onDisconnect = { events += "disconnect" }, onNavigateBack = {}) }

        click(string(R.string.restart_bms))
        awaitText(string(R.string.restart_bms_modal_title))
        click(string(R.string.restart_bms_modal_action))
        awaitEvent("disconnect")
        // toList keeps order and duplicates, so a second reset or an extra component fails the
        // check.
        assertEquals(listOf(Component.BMS), vehicle.resets.toList())
        assertEquals(listOf("disconnect"), events)
    }
}
