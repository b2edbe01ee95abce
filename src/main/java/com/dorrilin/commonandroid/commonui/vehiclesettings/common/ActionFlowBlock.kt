/*
 * Wraps a suspending task as a flow builder block: running the block calls the task once and emits
 * its single ActionResult.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import kotlinx.coroutines.flow.FlowCollector

private class ActionFlowBlock(
    private val actionTask: suspend () -> ActionResult
) : suspend FlowCollector<ActionResult>.() -> Unit {

    override suspend fun invoke(p1: FlowCollector<ActionResult>) {
        return p1.emit(actionTask())
    }
}
