/*
 * Runs RegistrationScreen with a RegistrationViewModel given the vehicle's rider API id as saved
 * state, plus the vehicle repository and network utilities of ScreenTest. register adds the
 * vehicle to services, shows the screen and presses confirm and then the register button. Each
 * test sets up the services or the network so the claim succeeds, fails, finds no network or is
 * refused. The home and skip callbacks are counted to check where the screen leads.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.ScreenTest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.webservices.WebServicesStandIn.StandInVehicle

@OptIn(ExperimentalCoroutinesApi::class)
class RegistrationScreenTest : ScreenTest() {
    private var home = 0
    private var skipped = 0
    private lateinit var viewModel: RegistrationViewModel

    private fun register(vehicle: StandInVehicle) {
        services.addVehicle(vehicle)
        // The id goes in as a string under "riderAPIId", the key the view model reads its vehicle
        // from.
        viewModel = RegistrationViewModel(SavedStateHandle(mapOf("riderAPIId" to vehicle.id.toString())), vehicles, networkUtils)
        show { RegistrationScreen(viewModel, { home++ }, { skipped++ }) }
        node(R.string.confirm).performClick()
        node(R.string.bottom_sheet_register_button).performClick()
    }

    @Test
    fun registeringClaimsTheVehicleAndGoesHome() {
        val vehicle = StandInVehicle("UB-A0001", "7M2GX5ADV24A00001", "genx5adv", "white", 2024)
        register(vehicle)
        until { home == 1 }
        // The owner is read from the same object handed to addVehicle, so the claim must have set
        // it to the signed-in RIDER.
        assertEquals(RIDER, vehicle.owner)
        assertEquals(RegistrationViewModel.UIState.Success, viewModel.uiState.value)
    }

    @Test
    fun aFailedClaimCanBeTriedAgainOrCancelled() {
        // With the services unavailable, the claim is expected to fail in a way the screen offers
        // to retry.
        services.unavailable = true
        register(StandInVehicle("UB-A0002", "7M2GX5ADV24A00002", "genx5adv", "white", 2024))
        until { shows(text(R.string.unable_to_complete_request)) }
        node(R.string.try_again).assertExists()
        node(R.string.cancel).performClick()
        until { viewModel.uiState.value == null }
        assertFalse(shows(text(R.string.unable_to_complete_request)))
        assertEquals(0, home)
    }

    @Test
    fun withoutNetworkTheNoInternetDialogShowsAndSkipLeaves() {
        offline()
        register(StandInVehicle("UB-A0003", "7M2GX5ADV24A00003", "genx5adv", "white", 2024))
        until { shows(text(R.string.dialog_no_internet_title)) }
        node(R.string.ok).performClick()
        assertFalse(shows(text(R.string.dialog_no_internet_title)))
        // Dismissing the dialog clears the state back to null, and skip then leaves through its
        // own callback.
        assertNull(viewModel.uiState.value)

        node(R.string.skip).performClick()
        assertEquals(1, skipped)
    }

    /** A 403 can't be mended by trying again: the register button goes and the rider is told to log in again. */
    @Test
    fun aForbiddenClaimIsUnrecoverable() {
        register(StandInVehicle("UB-A0004", "7M2GX5ADV24A00004", "genx5adv", "white", 2024, claimable = false))
        until { shows(text(R.string.unable_to_complete_request_unrecoverable)) }
        assertFalse(shows(text(R.string.try_again)))
        node(R.string.cancel).performClick()
        until { viewModel.uiState.value == null }
        assertEquals(0, home)
    }
}
