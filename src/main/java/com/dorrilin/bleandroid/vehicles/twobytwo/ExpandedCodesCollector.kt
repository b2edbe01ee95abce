/*
 * Stores each emitted fault code list in a reference owned by the caller, so only the latest
 * emission remains for it to read.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.models.StoredFaultCode
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ExpandedCodesCollector(
    private val expandedCodes: Ref.ObjectRef<Collection<StoredFaultCode>>
) : FlowCollector<List<StoredFaultCode>> {
    override suspend fun emit(value: List<StoredFaultCode>) {
        expandedCodes.element = value
    }
}
