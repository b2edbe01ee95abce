/*
 * Turns settings view-model events into callbacks. A flow collected into this object calls
 * onDisconnect or onNavigateBack for the matching event.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel.SettingsBaseViewModelEvents

import kotlinx.coroutines.flow.FlowCollector

class SettingsEventCollector(
    private val onDisconnect: () -> Unit,
    private val onNavigateBack: () -> Unit,
) : FlowCollector<SettingsBaseViewModelEvents> {
    override suspend fun emit(value: SettingsBaseViewModelEvents) {
        // The checks use equality, so each event calls at most one callback, and any other event
        // is ignored.
        if (value == SettingsBaseViewModelEvents.OnDisconnect) {
            onDisconnect()
        } else if (value == SettingsBaseViewModelEvents.OnNavigateBack) {
            onNavigateBack()
        }
    }
}
