/*
 * Forwards each connection state but Connected to the wrapped collector, suspending on its emit;
 * Connected values are dropped.
 */
package com.dorrilin.commonandroid.commonui.dash

import com.dorrilin.bleandroid.repository.BleComms.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

class DisconnectedStateCollector(
    private val collector: FlowCollector<ConnectionState>
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {

        if (value != ConnectionState.Connected) {
            collector.emit(value)
        }
    }
}
