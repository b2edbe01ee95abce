/*
 * Decodes each emitted byte array as UTF-8 text into a reference owned by the caller, overwriting
 * any earlier value.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BleVersionCollector(private val decodedResponse: Ref.ObjectRef<String?>) :
    FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        decodedResponse.element = value.decodeToString()
        Timber.d("Collected BLE version: ${decodedResponse.element}")
    }
}
