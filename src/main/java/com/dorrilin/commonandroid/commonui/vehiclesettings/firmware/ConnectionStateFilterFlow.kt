/*
 * Cold flow that collects the source again on each collect call and hands every value to a fresh
 * ConnectionStateFilterCollector, so each subscriber gets its own filtered stream.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import com.dorrilin.bleandroid.repository.BleComms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateFilterFlow(
    private val source: Flow<BleComms.ConnectionState>
) : Flow<BleComms.ConnectionState> {
    override suspend fun collect(collector: FlowCollector<BleComms.ConnectionState>) {
        source.collect(
            com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.ConnectionStateFilterCollector(
                collector
            )
        )
    }
}
