/*
 * Forwards a connection-state value to the wrapped collector only when it equals Connected. Every
 * other state is silently dropped.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import com.dorrilin.bleandroid.repository.BleComms

import kotlinx.coroutines.flow.FlowCollector

class ConnectedStateCollector(
    private val downstream: FlowCollector<BleComms.ConnectionState>,
) : FlowCollector<BleComms.ConnectionState> {
    override suspend fun emit(value: BleComms.ConnectionState) {
        if (value == BleComms.ConnectionState.Connected) {
            downstream.emit(value)
        }
    }
}
