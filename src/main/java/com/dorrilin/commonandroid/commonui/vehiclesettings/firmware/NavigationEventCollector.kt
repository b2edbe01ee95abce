/*
 * Turns firmware list view model events into navigation callbacks, acting as the collector of that
 * view model's event flow.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import com.dorrilin.bleandroid.core.ComponentType

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val onNavigateToFirmwareUpdate: (String, ComponentType, String) -> Unit,
    private val onAppOutOfDate: () -> Unit
) : FlowCollector<FirmwareListViewModel.FirmwareListViewModelEvents> {

    override suspend fun emit(value: FirmwareListViewModel.FirmwareListViewModelEvents) {
        // Only these two event types trigger a callback, and any other event is dropped without
        // action.
        if (value is FirmwareListViewModel.FirmwareListViewModelEvents.NavigateToFirmwareUpgradeScreen) {
            // Passes the upgrade event's encoded URI, component and version, in that order.
            onNavigateToFirmwareUpdate(value.encodedUri, value.component, value.version)
        } else if (value is FirmwareListViewModel.FirmwareListViewModelEvents.NavigateToLoginScreen){
            // A login-screen event reaches the caller through onAppOutOfDate.
            onAppOutOfDate()
        }
    }
}
