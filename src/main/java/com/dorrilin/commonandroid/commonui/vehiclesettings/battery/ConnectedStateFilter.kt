/*
 * Wraps a connection-state flow so each collection subscribes to the source and routes its values
 * through ConnectedStateCollector. Only Connected reaches the caller, and connectedOnly is the
 * extension that builds it.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import com.dorrilin.bleandroid.repository.BleComms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectedStateFilter(
    private val source: Flow<BleComms.ConnectionState>,
) : Flow<BleComms.ConnectionState>{
    override suspend fun collect(collector: FlowCollector<BleComms.ConnectionState>) {
        // Collection is cold: every collector starts its own subscription to the source.
        source.collect(ConnectedStateCollector(collector))
    }
}

// Passes on only the Connected state
internal fun Flow<BleComms.ConnectionState>.connectedOnly(): Flow<BleComms.ConnectionState> =
    ConnectedStateFilter(this)
