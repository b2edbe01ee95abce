/*
 * Flow builder block that suspends for minDelay milliseconds, then emits one Unit.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class DelayFlowBlock(
    private val minDelay: Long
) : suspend FlowCollector<Unit>.() -> Unit {

    override suspend fun invoke(p1: FlowCollector<Unit>) {
        // A zero or negative minDelay returns at once.
        delay(minDelay)
        p1.emit(Unit)
    }
}
