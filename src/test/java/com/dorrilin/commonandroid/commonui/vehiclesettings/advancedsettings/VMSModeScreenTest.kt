/*
 * Tests the VMS mode screen against a GEN5 vehicle that starts in drive. In drive, choosing work
 * mode must leave eeprom word 1 unchanged. After the vehicle moves to neutral, the same choice
 * confirmed in the modal must make the ViewModel report Work and the vehicle's settings enable
 * off-road.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleSettings
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VMSModeScreenTest : VehicleScreenTest() {

    @Test
    fun workModeIsInstalledInNeutralOnly() {
        val vehicle = connected(GEN5) { neutral = false }
        // Eeprom word 1 is saved before the screen is shown, so the check after the tap in drive
        // can prove nothing changed.
        val settings = vehicle.eeprom[1]
        val viewModel = VMSModeViewModel(bleComms, provider)
        show { VMSModeScreen(viewModel, onDisconnect = {}, onNavigateBack = {}) }

        // In drive the other mode can't be chosen.
        awaitText(string(R.string.vms_mode_bike_must_be_in_neutral))
        awaitText(string(R.string.vms_mode_status_available))
        click(string(R.string.vms_mode_type_work))
        compose.waitForIdle()
        assertEquals(settings, vehicle.eeprom[1])

        vehicle.neutral = true
        // Waiting for the ViewModel to see neutral first ensures the next tap is not handled while
        // it still believes the bike is in drive.
        waitFor(10_000) { viewModel.bikeInNeutral.value == true }
        click(string(R.string.vms_mode_type_work))
        awaitText(string(R.string.vms_mode_modal_title))
        click(string(R.string.vms_mode_modal_action))
        waitFor(10_000) { viewModel.uiState.value.currentBikeMode == VMSModeViewModel.VMSBikeMode.Work }
        // Work mode is read back from the vehicle's settings as offRoadEnabled; the !! fails if no
        // settings have been read.
        assertTrue(vehicleInterface<IVehicleSettings>().settings.get()!!.vehicleSettings.offRoadEnabled)
    }
}
