/*
 * Wraps a connection-state flow so that a collector receives every state from it except Connected,
 * acting as the exact complement of the other filter.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on every state except the connected one.
class VehicleSettingsViewModelSpecialFilter2(private val source: Flow<BleComms.ConnectionState>) :
    Flow<BleComms.ConnectionState> {
    override suspend fun collect(collector: FlowCollector<BleComms.ConnectionState>) {
        source.collect { value ->
            if (value != BleComms.ConnectionState.Connected)
                collector.emit(value)
        }
    }
}
