/*
 * Wraps a connection-state flow so that a collector receives only the Connected values from it, in
 * source order, while all other states are dropped.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the connected state.
class VehicleSettingsViewModelSpecialFilter1(private val source: Flow<BleComms.ConnectionState>) :
    Flow<BleComms.ConnectionState> {
    override suspend fun collect(collector: FlowCollector<BleComms.ConnectionState>) {
        // Each collect call starts a fresh collection of the source, and emit suspends until
        // downstream has handled the value; repeated Connected values are each passed on.
        source.collect { value ->
            if (value == BleComms.ConnectionState.Connected)
                collector.emit(value)
        }
    }
}
