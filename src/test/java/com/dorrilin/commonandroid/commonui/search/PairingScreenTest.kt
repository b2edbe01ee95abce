/*
 * Drives the pairing screen end to end against simulated vehicles. Each test puts a vehicle in
 * range and builds a PairingViewModel from a SavedStateHandle that holds the serialised
 * DiscoveredDeviceData. It then shows PairingScreen with callbacks that only record what the
 * screen asked for. The connect callback is the only one that does work: it calls
 * bleComms.connectPeripheral, so bonding starts only when the screen requests it. Each test then
 * waits with until for a recorded field to change and asserts the outcome: registration, VIN
 * verification, home, a tip or the Bluetooth reset dialog.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.cyravia.blessed.SimulatedVehicle
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.bleandroid.repository.BleComms.ConnectionState
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.ScreenTest
import com.dorrilin.commonandroid.commonui.errors.Tip
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.webservices.WebServicesStandIn.StandInVehicle

class PairingScreenTest : ScreenTest() {
    /**
     * Each field records one screen callback: the nullable ones keep the last value passed and the
     * Int ones count calls, so a test can check both where the screen went and how often.
     */
    private var registration: UUID? = null
    private var verification: String? = null
    private var home = 0
    private var tip: Tip? = null
    private var closed = 0
    private var resetDialogClosed = 0

    /** A vehicle in range as the search lists it, chosen to pair with; the app connects once asked to. */
    private fun pair(vehicle: SimulatedVehicle, name: String? = vehicle.name): DiscoveredDeviceData {
        // The vehicle is put in range before the screen is shown, so it can answer once the
        // connect callback runs.
        SimulatedVehicles.setInRange(vehicle)
        // The first argument is "UB-" plus the last five letters or digits of the address; for
        // example, 0C:1A:5C:00:CD:01 filters to 0C1A5C00CD01, which gives "UB-0CD01".
        val device = DiscoveredDeviceData("UB-" + vehicle.address.filter { it.isLetterOrDigit() }.takeLast(5), name, -60, vehicle.address)
        // The device reaches the view model only through the "deviceData" key of the
        // SavedStateHandle, in its serialised form.
        val viewModel = PairingViewModel(SavedStateHandle(mapOf("deviceData" to device.serialise())), bleComms, vehicles, networkUtils)
        show {
            PairingScreen(
                viewModel, { bleComms.connectPeripheral(it.address, performInitialScan = false) }, { home++ }, { registration = it }, { verification = it },
                { tip = it }, { closed++ }, { resetDialogClosed++ }
            )
        }
        return device
    }

    /**
     * Adds a record for the device to services, keyed by its vmsReference, with a 17-character
     * string made of a fixed prefix plus the reference's last four characters; the !! throws if
     * the device has no vmsReference.
     */
    private fun onRiderApi(device: DiscoveredDeviceData, claimable: Boolean = true) =
        StandInVehicle(device.vmsReference!!, "7M2GX5ADV2400${device.vmsReference!!.takeLast(4)}", "genx5adv", "white", 2024, claimable = claimable)
            .also { services.addVehicle(it) }

    @Test
    fun aClaimableVehicleIsPairedAndGoesOnToRegistration() = runBlocking {
        val vehicle = vehicle(GEN5)
        val record = onRiderApi(pair(vehicle))
        until { registration != null }
        assertEquals(record.id, registration)
        assertEquals(true, vehicle.bonded)
        node(R.string.paired).assertExists()
        // vehicles.vehicles is a flow: first() takes its current list, and single() fails unless
        // exactly one vehicle is stored, which must be the one just paired.
        assertEquals(vehicle.address, vehicles.vehicles.first().single().peripheralAddress)
        // Registration takes the place of going home, so the home callback must not have run.
        assertEquals(0, home)
    }

    @Test
    fun aVehicleTheRiderApiDoesNotKnowGoesOnToVinVerification() {
        // No record is added to services here, so the screen goes to verification with the
        // device's vmsReference.
        val device = pair(vehicle(GEN5))
        until { verification != null }
        assertEquals(device.vmsReference, verification)
    }

    @Test
    fun aVehicleThatAdvertisesNoNameIsPairedToo() {
        // The same path with no advertised name, which shows the outcome does not depend on the
        // name.
        val device = pair(vehicle(GEN5), name = null)
        until { verification != null }
        assertEquals(device.vmsReference, verification)
    }

    @Test
    fun withoutNetworkAPairedVehicleGoesHome() {
        // The network is cut before pairing, so even with a claimable record the screen goes home
        // instead of to registration.
        offline()
        onRiderApi(pair(vehicle(GEN5)))
        until { home == 1 }
        assertNull(registration)
    }

    @Test
    fun aFailedBondShowsTheUnableToPairTipEvenAfterTheScreenWasStoppedAndStarted() {
        pair(vehicle(GEN5) { acceptsBonding = false })
        // The activity runs a full pause, stop, start, resume cycle before the bond failure is
        // seen, which checks that the tip still reaches the callback afterwards.
        activity.controller.pause().stop().start().resume()
        until { tip != null }
        assertEquals(Tip.UnableToPair, tip)
        // After the failed bond the link must be left down.
        assertEquals(ConnectionState.NotConnected, bleComms.connectionState.value)
    }

    @Test
    fun aVehicleThatNeedsABluetoothResetSaysSoAndTheScreenCloses() {
        // Refusing bonding without fastAckSupported leads to the reset dialog instead of a tip,
        // which the final assertNull confirms.
        pair(vehicle(GEN5) { acceptsBonding = false; fastAckSupported = false })
        until { shows(text(R.string.ble_reset_required)) }
        node(R.string.ok).performClick()
        assertEquals(1, resetDialogClosed)

        // Back is pressed through the activity's dispatcher, and the screen must answer by calling
        // its close callback exactly once.
        activity.controller.get().onBackPressedDispatcher.onBackPressed()
        until { closed == 1 }
        assertNull(tip)
    }
}
