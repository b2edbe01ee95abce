/*
 * Wraps a connection-state flow. Each collection sends values through
 * ConnectionStateFilterCollector, which decides which states reach the downstream collector.
 */
package com.mellaza.gen5.ui

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateFilter(
    private val flow: Flow<BleComms.ConnectionState>
) : Flow<BleComms.ConnectionState> {
    override suspend fun collect(collector: FlowCollector<BleComms.ConnectionState>) {
        flow.collect(ConnectionStateFilterCollector(collector))
    }
}
