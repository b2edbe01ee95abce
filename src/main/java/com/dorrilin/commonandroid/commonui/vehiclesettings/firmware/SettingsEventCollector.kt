/*
 * Routes settings base view model events to the disconnect and navigate-back callbacks, acting as
 * the collector of that view model's event flow.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsEventCollector(
    private val onDisconnect: () -> Unit,
    private val onNavigateBack: () -> Unit
) : FlowCollector<SettingsBaseViewModel.SettingsBaseViewModelEvents> {

    override suspend fun emit(value: SettingsBaseViewModel.SettingsBaseViewModelEvents) {
        // Each branch runs its callback directly inside emit, so collecting the flow waits until
        // that callback returns.
        when (value) {
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> {
                onDisconnect()
            }
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> {
                onNavigateBack()
            }
        }
    }
}
