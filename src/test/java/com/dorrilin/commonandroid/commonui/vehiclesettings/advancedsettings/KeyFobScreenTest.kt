/*
 * Tests the key fob screen against a connected GEN5 vehicle with a KeyFobViewModel. One test
 * starts in drive, waits for the ViewModel to see drive, and checks that pairing succeeds and
 * leaves the vehicle with one fob. The other starts in neutral and checks that the pairing tap
 * sends nothing there. It then starts pairing in drive and cancels it, and expects RMC to have
 * been received and no fob to be held.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class KeyFobScreenTest : VehicleScreenTest() {

    @Test
    fun keyFobIsPairedInDrive() {
        val vehicle = connected(GEN5) { neutral = false }
        val viewModel = KeyFobViewModel(bleComms, provider)
        show { KeyFobScreen(viewModel, onDisconnect = {}, onNavigateBack = {}) }

        waitFor(10_000) { viewModel.bikeInNeutral.value == false }
        click(string(R.string.key_fob_action_pair_key_fob))
        awaitText(string(R.string.key_fob_box_pairing_success))
        assertEquals(1, vehicle.keyFobs)
    }

    @Test
    fun pairingWaitsForDriveAndCanBeCancelled() {
        val vehicle = connected(GEN5) { keyFobPressMillis = null }
        val viewModel = KeyFobViewModel(bleComms, provider)
        show { KeyFobScreen(viewModel, onDisconnect = {}, onNavigateBack = {}) }

        awaitText(string(R.string.key_fob_not_in_drive))
        click(string(R.string.key_fob_action_pair_key_fob))
        compose.waitForIdle()
        // In neutral the tap must not reach the vehicle, so RMS is absent from what it received.
        assertFalse("RMS" in vehicle.received)

        vehicle.neutral = false
        waitFor(10_000) { viewModel.bikeInNeutral.value == false }
        click(string(R.string.key_fob_action_pair_key_fob))
        awaitText(string(R.string.key_fob_box_waiting_for_you))
        click(string(R.string.cancel))
        awaitText(string(R.string.key_fob_box_ready_to_pair))
        assertTrue("RMC" in vehicle.received)
        assertEquals(0, vehicle.keyFobs)
    }
}
