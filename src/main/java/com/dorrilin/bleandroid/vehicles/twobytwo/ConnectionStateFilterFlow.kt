/*
 * Wraps a connection-state flow so that each collect sends values through a
 * ConnectionStateFilterCollector, which applies the garbage-check or Connected filter before the
 * caller sees them.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateFilterFlow(
    private val source: Flow<BleComms.ConnectionState>,
    private val two: BaseTwoByTwo
) : Flow<BleComms.ConnectionState> {
    override suspend fun collect(collector: FlowCollector<BleComms.ConnectionState>) {
        val filterCollector = ConnectionStateFilterCollector(collector, two)
        source.collect(filterCollector)
    }
}
