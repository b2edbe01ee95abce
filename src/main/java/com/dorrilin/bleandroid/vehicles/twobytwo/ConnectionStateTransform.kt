/*
 * Collects a connection-state flow and runs the given action on this collector once for each state
 * emitted, without using the state's value.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend fun <R> FlowCollector<R>.transformConnectionState(
    flow: Flow<BleComms.ConnectionState>,
    action: suspend FlowCollector<R>.() -> Unit
) {
    val outerFlowCollector = this
    val flowCollector = ConnectionStateTransformCollector(outerFlowCollector, action)
    flow.collect(flowCollector)
}
