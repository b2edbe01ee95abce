/*
 * Wraps a collector and passes on only Connected states, dropping every other connection state
 * before it reaches the downstream collector.
 */
package com.mellaza.gen5.ui

import com.dorrilin.bleandroid.repository.BleComms.ConnectionState

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedStateFilterCollector(
    private val collector: FlowCollector<ConnectionState>,
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        if (value == ConnectionState.Connected) {
            collector.emit(value)
        }
    }
}
