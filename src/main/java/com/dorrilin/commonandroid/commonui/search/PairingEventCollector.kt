/*
 * Sends each pairing view-model event to the matching navigation or UI callback that the caller
 * supplies. Because it implements FlowCollector, it can be handed to collect on the event flow,
 * and emit then runs once per event, in emission order, inside the collecting coroutine. Each
 * callback is called directly, one per event. The only state it changes is the caller-owned
 * MutableState that shows the BLE reset dialog.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.runtime.MutableState
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.commonui.search.PairingViewModel.SearchViewModelEvent
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PairingEventCollector(
    private val onNavigateToHomeScreen: () -> Unit,
    private val onBonded: (DiscoveredDeviceData) -> Unit,
    private val onNavigateToTips: (Tip) -> Unit,
    private val onCloseButtonClick: () -> Unit,
    private val onNavigateToRegistrationScreen: (UUID) -> Unit,
    private val onNavigateToVMSVerificationScreen: (String) -> Unit,
    private val showBleResetDialogState: MutableState<Boolean>,
    ) : FlowCollector<SearchViewModelEvent> {
    override suspend fun emit(event: SearchViewModelEvent) {
        // Each branch calls exactly one callback and passes along the payload carried by the
        // event, such as a device, a tip, a UUID or a reference string.
        when(event) {
            is SearchViewModelEvent.NavigateToHomeScreen -> {
                onNavigateToHomeScreen()
            }
            is SearchViewModelEvent.ConnectToAlreadyBondedDevice -> {
                // Only this branch logs before handing the device on.
                Timber.d("PairingViewModel.SearchViewModelEvent.ConnectToAlreadyBondedDevice")
                onBonded(event.device)
            }
            is SearchViewModelEvent.NavigateToTips -> {
                onNavigateToTips(event.tip)
            }
            is SearchViewModelEvent.OnCloseButtonClick -> {
                onCloseButtonClick()
            }
            is SearchViewModelEvent.NavigateToRegistration -> {
                onNavigateToRegistrationScreen(event.riderAPIId)
            }
            is SearchViewModelEvent.NavigateToVMSVerification -> {
                onNavigateToVMSVerificationScreen(event.vmsReference)
            }
            is SearchViewModelEvent.ApiError -> {

            }
            // This case is matched without is, so it is a single object. Setting the state to true
            // lets any composable reading it show the dialog. This collector never sets the state
            // back to false.
            SearchViewModelEvent.ShowBleResetRequiredDialog -> showBleResetDialogState.value = true
        }
    }
}
