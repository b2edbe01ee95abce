/*
 * Exposes a preferences stream as a Long stream by collecting upstream with a
 * ScanTimeoutSecondsCollector that wraps the downstream collector.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScanTimeoutSecondsFlow(
    private val upstream: Flow<Preferences>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(
            ScanTimeoutSecondsCollector<Long>(collector)
        )
    }
}
