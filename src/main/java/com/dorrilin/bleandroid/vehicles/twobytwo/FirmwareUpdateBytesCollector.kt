/*
 * Forwards every emitted byte array unchanged and in order to the downstream collector.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import kotlinx.coroutines.flow.FlowCollector

class FirmwareUpdateBytesCollector(
    private val downstream: FlowCollector<ByteArray>,
) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        downstream.emit(value)
    }
}
