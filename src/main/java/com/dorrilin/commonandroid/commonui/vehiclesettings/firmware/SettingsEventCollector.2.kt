/*
 * Routes settings view model events to two callbacks supplied by the caller, so a screen
 * collecting the flow can handle disconnect and back navigation.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsEventCollector(private val onDisconnect: () -> Unit, private val onNavigateBack: () -> Unit) :
    FlowCollector<SettingsBaseViewModel.SettingsBaseViewModelEvents> {
    override suspend fun emit(value: SettingsBaseViewModel.SettingsBaseViewModelEvents) {
        // Only these two cases call back; the else branch drops any other event.
        when (value) {
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
            else -> {}  // Do nothing
        }
    }
}
