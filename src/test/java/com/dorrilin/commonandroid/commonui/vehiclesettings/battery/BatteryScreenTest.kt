/*
 * Checks that the battery screen shows the charge and charging state set on a simulated vehicle,
 * plus one voltage row per cell with no spread between them.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import org.junit.Test

class BatteryScreenTest : VehicleScreenTest() {

    @Test
    fun batteryReadingsAndCellVoltagesShow() {
        connected(GEN5) { batteryPercent = 64; charging = true }
        show { BatteryScreen(BatteryViewModel(bleComms, provider), onDisconnect = {}, onNavigateBack = {}) }

        awaitText("64%")
        awaitText("Charging")
        // 14 cells of 3300 + 9 mV per percent, all alike, so no imbalance.
        scrollTo("0.000 V")
        scrollTo("14")
        // Exactly 14 nodes must show 3.876 V, one per cell, so a missing or extra row fails.
        compose.onAllNodesWithText("3.876 V").assertCountEquals(14)
    }
}
