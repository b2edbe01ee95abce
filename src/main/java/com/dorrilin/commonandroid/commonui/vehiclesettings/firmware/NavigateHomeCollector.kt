/*
 * Turns a stream of firmware-update view model events into a navigation callback, reacting to one
 * event type only.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import kotlinx.coroutines.flow.FlowCollector

internal class NavigateHomeCollector(private val onNavigateHome: () -> Unit) :
    FlowCollector<FirmwareUpdateViewModel.FirmwareUpdateViewModelEvents> {
    override suspend fun emit(value: FirmwareUpdateViewModel.FirmwareUpdateViewModelEvents) {
        // Plain equality test, so every other event value is ignored without error.
        if (value == FirmwareUpdateViewModel.FirmwareUpdateViewModelEvents.NavigateHome) {
            onNavigateHome()
        }
    }
}
