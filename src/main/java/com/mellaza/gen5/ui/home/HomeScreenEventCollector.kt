/*
 * Acts as the flow collector for home view-model events and turns each one into a screen effect. A
 * disconnect sets the shared dialog flag, a pair click opens the search screen through the main
 * view model, and a garage click runs the navigation callback.
 */
package com.mellaza.gen5.ui.home

import androidx.compose.runtime.MutableState
import com.mellaza.gen5.ui.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class HomeScreenEventCollector(
    private val mainViewModel: MainViewModel,
    private val onNavigateToGarage: () -> Unit,
    private val showConnectionLostDialog: MutableState<Boolean>
) : FlowCollector<HomeViewModel.HomeViewModelEvents> {
    override suspend fun emit(value: HomeViewModel.HomeViewModelEvents) {
        when (value) {
            HomeViewModel.HomeViewModelEvents.ShowDisconnectDialog -> {
                // This only ever sets the flag to true, so clearing it is left to whatever shows
                // the dialog.
                showConnectionLostDialog.value = true
            }

            HomeViewModel.HomeViewModelEvents.OnPairUbcoClick -> {
                mainViewModel.openSearchScreen()
            }

            HomeViewModel.HomeViewModelEvents.OnGarageClick -> {
                onNavigateToGarage()
            }
        }
    }
}
