package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that handles app out-of-date navigation events.
 * Delegates to the provided callback when a NavigateToLoginScreen event arrives.
 *
 */
internal class AppOutOfDateCollector(
    private val onAppOutOfDate: () -> Unit
) : FlowCollector<MotorConfigViewModel.MotorConfigViewModelEvents> {

    override suspend fun emit(value: MotorConfigViewModel.MotorConfigViewModelEvents) {
        // Only NavigateToLoginScreen triggers the callback. Every other event is dropped silently,
        // so a new event type needs its own branch.
        when (value) {
            is MotorConfigViewModel.MotorConfigViewModelEvents.NavigateToLoginScreen -> {
                onAppOutOfDate()
            }
            else -> {}
        }
    }
}
