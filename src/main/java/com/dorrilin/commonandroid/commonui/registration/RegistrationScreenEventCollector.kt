/*
 * Collects registration view-model events, calling the navigation callback for a home-screen event
 * and raising the dialog flag for network loss; any other event is ignored.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class RegistrationScreenEventCollector(
    private val onNavigateToHome: () -> Unit,
    private val showNetworkUnavailableDialog: MutableState<Boolean>,
) : FlowCollector<RegistrationViewModel.RegistrationViewModelEvents> {

    override suspend fun emit(events: RegistrationViewModel.RegistrationViewModelEvents) {
        when (events) {
            RegistrationViewModel.RegistrationViewModelEvents.NavigateToHomeScreen -> {
                onNavigateToHome()
            }

            RegistrationViewModel.RegistrationViewModelEvents.NetworkUnavailable -> {
                // The flag is only ever set true here, so a repeat event while it is still true
                // changes nothing.
                showNetworkUnavailableDialog.value = true
            }

            else -> {}
        }
    }
}
