/*
 * Collector that ignores the value of each incoming connection state and runs the action with the
 * wrapped collector as receiver, so the action's emissions go downstream.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ConnectionStateTransformCollector<R>(
    private val collector: FlowCollector<R>,
    private val action: suspend FlowCollector<R>.() -> Unit
) : FlowCollector<BleComms.ConnectionState> {

    override suspend fun emit(value: BleComms.ConnectionState) {
        Timber.d("Inside transform block")
        collector.action()
    }
}
