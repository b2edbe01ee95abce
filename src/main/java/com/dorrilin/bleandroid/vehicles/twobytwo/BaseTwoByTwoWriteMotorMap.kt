/*
 * Wraps an upstream flow as a Flow<Boolean>, so each collection gets a fresh collector that
 * converts values before the caller sees them.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseTwoByTwoWriteMotorMap(
    private val upstream: Flow<Any?>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            BaseTwoByTwoWriteMotorMapCollector(collector)
        )
    }
}
