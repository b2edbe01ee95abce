/*
 * Forwards a connection state only while the comms object is checking for garbage or when the
 * state is Connected, and drops every other state.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val two: BaseTwoByTwo
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes each value is a ConnectionState, so any other type throws here.
        val state = value as BleComms.ConnectionState
        if (two.bleComms.checkingForGarbage || state is BleComms.ConnectionState.Connected) {
            collector.emit(value)
        }
        // else: do nothing (filter this value out)
    }
}
