/*
 * Drives the VIN verification screen for a GEN5 vehicle in the garage, with its record optionally
 * added to the rider API services. The tests cover the input limit, a verified VIN, an unknown
 * VIN, a server error and no network. verify stores the vehicle under a VMS reference, puts that
 * reference in the view model's SavedStateHandle and shows the screen. The screen's three
 * callbacks write registration, home and skipped, which the tests then assert. Confirm is checked
 * as disabled at 0 and 16 characters and enabled at 17.
 */
package com.dorrilin.commonandroid.commonui.vmsverification

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.ScreenTest
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.webservices.WebServicesStandIn.StandInVehicle

class VMSVerificationScreenTest : ScreenTest() {
    /**
     * Set by the registration callback to the id it is given; it stays null if that callback never
     * fires.
     */
    private var registration: UUID? = null
    private var home = 0
    private var skipped = 0

    /** The screen for a vehicle paired with and in the garage, and its record on the rider API if it has one. */
    private fun verify(record: StandInVehicle?) = runBlocking {
        val vehicle = vehicle(GEN5)
        // Without a record, the reference is UB- followed by the last five letters or digits of
        // the vehicle's address.
        val reference = record?.vmsReference ?: ("UB-" + vehicle.address.filter { it.isLetterOrDigit() }.takeLast(5))
        // Only a given record is added, so verify(null) leaves the API without this vehicle.
        record?.let { services.addVehicle(it) }
        // Stored under the same reference the view model is given, so the screen can find this
        // vehicle by it.
        vehicles.upsertVehicle(DiscoveredDeviceData(reference, vehicle.name, -60, vehicle.address))
        val viewModel = VMSVerificationViewModel(SavedStateHandle(mapOf("vmsReference" to reference)), vehicles, networkUtils)
        show { VMSVerificationScreen(viewModel, { registration = it }, { home++ }, { skipped++ }) }
    }

    /**
     * There is a single text field, found by its set-text action; successive inputs add to its
     * text, so calls build up the VIN.
     */
    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextInput(text)

    /**
     * A getter, so each use looks the node up again.
     */
    private val confirm get() = node(R.string.confirm)

    @Test
    fun theVinOfAClaimableVehicleIsVerifiedAndRegistrationFollows() {
        val record = StandInVehicle("UB-B0001", "7M2GX5ADV24B00001", "genx5adv", "white", 2024)
        verify(record)
        confirm.assertIsNotEnabled()
        // 16 of 17 characters gives the counter 16/17 and keeps confirm disabled.
        type(record.vin.take(16))
        compose.onNodeWithText("16/17").assertExists()
        confirm.assertIsNotEnabled()
        type(record.vin.takeLast(1))
        confirm.assertIsEnabled()
        // A VIN has 17 characters; more are not taken.
        type("X")
        compose.onNodeWithText("17/17").assertExists()

        confirm.performClick()
        // The callback fires only after the rider API answers, so this waits for it.
        until { registration != null }
        // The callback receives the id of the record added to the API.
        assertEquals(record.id, registration)
    }

    @Test
    fun aVinTheRiderApiDoesNotRecogniseIsSaid() {
        verify(null)
        type("7M2GX5ADV24B00002")
        confirm.performClick()
        until { shows(text(R.string.vin_unrecognised_error)) }
        // After the error, confirm is disabled again even though the same text is still in the
        // field.
        confirm.assertIsNotEnabled()
        assertNull(registration)
    }

    @Test
    fun aServerErrorIsSaidAndTheRiderCanSkip() {
        // Set before verify, so the screen's request meets a server error.
        services.unavailable = true
        verify(StandInVehicle("UB-B0003", "7M2GX5ADV24B00003", "genx5adv", "white", 2024))
        type("7M2GX5ADV24B00003")
        confirm.performClick()
        until { shows(text(R.string.network_error_500_message)) }
        node(R.string.skip).performClick()
        assertEquals(1, skipped)
    }

    @Test
    fun anEmptiedFieldCannotBeConfirmed() {
        verify(StandInVehicle("UB-B0004", "7M2GX5ADV24B00004", "genx5adv", "white", 2024))
        type("7M2GX5ADV24B00004")
        confirm.assertIsEnabled()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText("0/17").assertExists()
        confirm.assertIsNotEnabled()
    }

    @Test
    fun withoutNetworkTheNoInternetDialogShows() {
        // Called before the screen is shown, so networkUtils reports no connection when confirm is
        // pressed.
        offline()
        verify(StandInVehicle("UB-B0005", "7M2GX5ADV24B00005", "genx5adv", "white", 2024))
        type("7M2GX5ADV24B00005")
        confirm.performClick()
        until { shows(text(R.string.dialog_no_internet_title)) }
        node(R.string.ok).performClick()
        // Dismissing the dialog neither goes home nor registers.
        assertEquals(0, home)
        assertNull(registration)
    }
}
