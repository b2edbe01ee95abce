/*
 * Converts each upstream value to a Boolean for the wrapped downstream collector, keeping emission
 * order.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import kotlinx.coroutines.flow.FlowCollector

class BaseTwoByTwoSetMotorControllerVersionsMapCollector(
    private val downstream: FlowCollector<Boolean>
): FlowCollector<Any?> {
    // a null result counts as false
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a Boolean makes this cast throw instead of mapping to
        // false.
        val isSuccess: Boolean = (value as Boolean?) == true
        downstream.emit(isSuccess)
    }
}
