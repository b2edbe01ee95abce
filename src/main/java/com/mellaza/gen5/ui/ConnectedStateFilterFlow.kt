/*
 * Filters an upstream connection-state flow down to Connected values. Each collect starts a new
 * collection of upstream, so it stays cold like its source.
 */
package com.mellaza.gen5.ui

import com.dorrilin.bleandroid.repository.BleComms.ConnectionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow wrapper that only forwards [ConnectionState.Connected] events. */
internal class ConnectedStateFilterFlow(
    private val upstream: Flow<ConnectionState>,
) : Flow<ConnectionState> {
    override suspend fun collect(collector: FlowCollector<ConnectionState>) {
        upstream.collect { value ->
            if (value == ConnectionState.Connected) {
                collector.emit(value)
            }
        }
    }
}
