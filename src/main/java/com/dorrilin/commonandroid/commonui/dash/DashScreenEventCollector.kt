/*
 * Collects DashViewModelEvents from a flow and calls onNavigateBack only for NavigateBack; every
 * other event is ignored.
 */
package com.dorrilin.commonandroid.commonui.dash

import kotlinx.coroutines.flow.FlowCollector

internal class DashScreenEventCollector(
    private val onNavigateBack: () -> Unit
) : FlowCollector<DashViewModel.DashViewModelEvents> {
    override suspend fun emit(value: DashViewModel.DashViewModelEvents) {
        if (value == DashViewModel.DashViewModelEvents.NavigateBack) {
            onNavigateBack()
        }
    }
}
