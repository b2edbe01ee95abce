/*
 * Maps menu view model events to UI effects. A navigate-to-search event runs the pair-button
 * callback, and a network-unavailable event sets the shared dialog state to true.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.runtime.MutableState

internal class MenuScreenEventHandler(
    private val onPairButtonClick: () -> Unit,
    private val showNetworkUnavailableDialog: MutableState<Boolean>
) {

    suspend fun handle(events: MenuViewModel.MenuViewModelEvents) {
        when (events) {
            MenuViewModel.MenuViewModelEvents.NavigateToSearchScreen -> onPairButtonClick()
            MenuViewModel.MenuViewModelEvents.NetworkUnavailable -> showNetworkUnavailableDialog.value =
                true
        }
    }
}
