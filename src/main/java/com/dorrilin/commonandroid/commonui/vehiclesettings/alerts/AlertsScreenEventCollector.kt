/*
 * Turns settings view-model events into the screen's callbacks. Collecting an event flow with this
 * collector runs onDisconnect or onNavigateBack for each matching event.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class AlertsScreenEventCollector(
    private val onDisconnect: () -> Unit,
    private val onNavigateBack: () -> Unit
): FlowCollector<SettingsBaseViewModel.SettingsBaseViewModelEvents> {

    override suspend fun emit(value: SettingsBaseViewModel.SettingsBaseViewModelEvents) {
        // Callbacks run inside the collecting coroutine, in the order events arrive.
        when (value) {
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
        }
    }
}
