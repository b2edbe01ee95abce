/*
 * Turns settings events into screen callbacks, reading the view model's current status as each
 * event arrives so that a disconnect is forwarded only in the idle or preflight states.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that handles settings events for the motor controller configuration screen.
 * Manages disconnect and navigation back events based on current motor status.
 *
 */
internal class MotorConfigEventCollector(
    private val viewModel: MotorConfigViewModel,
    private val onDisconnect: () -> Unit,
    private val onNavigateBack: () -> Unit
) : FlowCollector<SettingsBaseViewModel.SettingsBaseViewModelEvents> {

    override suspend fun emit(value: SettingsBaseViewModel.SettingsBaseViewModelEvents) {
        when (value) {
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> {
                // Status is read once here rather than observed, so a later status change does not
                // replay a disconnect that was dropped.
                val status = viewModel.uiState.value.status
                when (status) {
                    // Every status not listed here falls to the else branch, where the disconnect
                    // is ignored.
                    MotorConfigViewModel.MotorConfigStatus.Idle,
                    MotorConfigViewModel.MotorConfigStatus.Preflight,
                    MotorConfigViewModel.MotorConfigStatus.PreflightWaitingForDrive -> {
                        onDisconnect()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> {
                // Back navigation is forwarded regardless of status.
                onNavigateBack()
            }
            else -> {}
        }
    }
}
