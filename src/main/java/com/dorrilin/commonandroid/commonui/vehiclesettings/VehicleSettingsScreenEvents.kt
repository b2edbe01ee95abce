/*
 * Turns each navigation or disconnect event from VehicleSettingsViewModel into a call to the
 * matching callback, acting as the collector of that event flow. Each case invokes its callback
 * with no arguments, except the advanced settings case, which first reads the view model's current
 * UI state to choose a level.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import kotlinx.coroutines.flow.FlowCollector

/**
 * The view model is used only to read uiState at the moment an advanced settings event arrives;
 * the callbacks are supplied by the caller and run inside emit.
 */
internal class VehicleSettingsScreenEvents(
        private val viewModel: VehicleSettingsViewModel,
        private val onNavigateToAdvancedSettingsScreen: (Int) -> Unit,
        private val onNavigateToAlertsScreen: () -> Unit,
        private val onNavigateToBatteryScreen: () -> Unit,
        private val onNavigateToChargerScreen: () -> Unit,
        private val onNavigateFirmwareScreen: () -> Unit,
        private val onNavigateToHomeScreen: () -> Unit,
        private val onNavigateToLearnerScreen: () -> Unit,
        private val onNavigateToModeScreen: () -> Unit,
        private val onNavigateToPowerOutputScreen: () -> Unit,
        private val onNavigateToRegenerativeBrakingScreen: () -> Unit,
        private val onNavigateToRuntimeScreen: () -> Unit,
        private val onNavigateToStealthScreen: () -> Unit,
        private val onDisconnect: () -> Unit,
) : FlowCollector<VehicleSettingsViewModel.VehicleSettingsViewModelEvents> {
    /**
     * The callbacks are plain, non-suspending functions, so emit runs the chosen one to completion
     * and returns, and the next event is not handled until that callback finishes.
     */
    override suspend fun emit(value: VehicleSettingsViewModel.VehicleSettingsViewModelEvents) {
        when (value) {
            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToAdvancedSettingsScreen -> {
                // The level is read from uiState.value when the event is handled, not when it was
                // sent; for example, a Gen5 state yields 5 and any other state yields 4.
                val level = if (viewModel.uiState.value.isGen5()) 5 else 4
                onNavigateToAdvancedSettingsScreen(level)
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToAlertsScreen -> {
                onNavigateToAlertsScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToBatteryScreen -> {
                onNavigateToBatteryScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToChargerScreen -> {
                onNavigateToChargerScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToFirmwareScreen -> {
                onNavigateFirmwareScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToHomeScreen -> {
                onNavigateToHomeScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToLearnerScreen -> {
                onNavigateToLearnerScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToModeScreen -> {
                onNavigateToModeScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToPowerOutputScreen -> {
                onNavigateToPowerOutputScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToRegenerativeBrakingScreen -> {
                onNavigateToRegenerativeBrakingScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToRuntimeScreen -> {
                onNavigateToRuntimeScreen()
            }

            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.NavigateToStealthScreen -> {
                onNavigateToStealthScreen()
            }

            // Disconnect maps to onDisconnect the same way, with no state read.
            VehicleSettingsViewModel.VehicleSettingsViewModelEvents.OnDisconnect -> onDisconnect()
        }
    }
}
