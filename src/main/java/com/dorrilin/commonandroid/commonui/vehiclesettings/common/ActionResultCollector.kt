/*
 * Receives ActionResult values from a flow and sends each one either to the failure callback or to
 * the success path, which runs the success callback, waits successDismissDelay milliseconds, then
 * dismisses.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import com.dorrilin.commonandroid.commonui.text.UiText
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ActionResultCollector(
    private val onSuccess: suspend () -> Unit,
    private val successDismissDelay: Long,
    private val onDismiss: suspend () -> Unit,
    private val onFailure: suspend (UiText?) -> Unit
) : FlowCollector<ActionResult> {

    override suspend fun emit(value: ActionResult) {
        // On failure, neither onSuccess nor onDismiss runs, and errorText is passed on even when
        // it is null.
        if (!value.success) {
            onFailure(value.errorText)
            return
        }
        onSuccess()
        delay(successDismissDelay)
        onDismiss()
    }
}
