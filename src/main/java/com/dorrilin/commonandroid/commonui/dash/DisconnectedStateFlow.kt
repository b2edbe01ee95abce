/*
 * Each collect starts a new collection of the upstream flow, with the caller's collector wrapped
 * in DisconnectedStateCollector to drop Connected values.
 */
package com.dorrilin.commonandroid.commonui.dash

import com.dorrilin.bleandroid.repository.BleComms.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on every connection state except Connected.
class DisconnectedStateFlow(
    private val upstream: Flow<ConnectionState>
) : Flow<ConnectionState> {
    override suspend fun collect(collector: FlowCollector<ConnectionState>) {
        upstream.collect(DisconnectedStateCollector(collector))
    }
}
