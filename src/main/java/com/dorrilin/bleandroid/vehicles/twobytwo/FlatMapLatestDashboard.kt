/*
 * Records the dashboard as lastDashboard, then emits that single dashboard to the collector.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.models.Dashboard

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun BaseTwoByTwo.flatMapDashboard(
    collector: FlowCollector<Dashboard>,
    dashboard: Dashboard
) {
    // Set before emitting, so it is updated even if emission fails.
    lastDashboard = dashboard
    return collector.emitAll(flowOf(dashboard))
}
