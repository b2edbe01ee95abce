/*
 * Rewrites every code in the shared reference so that it carries the emitted number and keeps its
 * faultCode; a null reference stays null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.models.StoredFaultCode
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class FaultCodeIdCollector(
    private val expandedCodes: Ref.ObjectRef<Collection<StoredFaultCode>>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        expandedCodes.element =
            expandedCodes.element?.map { StoredFaultCode(it.faultCode, value) }
    }
}
