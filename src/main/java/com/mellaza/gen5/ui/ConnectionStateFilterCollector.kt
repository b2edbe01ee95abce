/*
 * Passes only the Connected, VehicleUnavailable and UnableToConnect connection states on to the
 * wrapped collector, and every other state is dropped.
 */
package com.mellaza.gen5.ui

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateFilterCollector(
    private val collector: FlowCollector<BleComms.ConnectionState>
) : FlowCollector<BleComms.ConnectionState> {
    override suspend fun emit(value: BleComms.ConnectionState) {
        // The checks use is, so subtypes of these three states also pass.
        if (
            value is BleComms.ConnectionState.Connected ||
            value is BleComms.ConnectionState.VehicleUnavailable ||
            value is BleComms.ConnectionState.UnableToConnect
        ) collector.emit(value)
    }
}
