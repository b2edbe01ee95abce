/*
 * Passes values through to the downstream collector only when their type matches the emulator
 * check: on that path only non-Connected values pass, elsewhere only Connected ones do.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.utils.isRunningDebugOnEmulator

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Evaluated again for every value, not once when the collector is built.
        val isEmulator = isRunningDebugOnEmulator()

        // On the emulator pass states other than Connected, otherwise only Connected
        if (if (isEmulator) value !is BleComms.ConnectionState.Connected else value is BleComms.ConnectionState.Connected) {
            downstream.emit(value)
        }
    }
}
