/*
 * Wraps a downstream collector. Values that are not WorkInfo become false through the as? cast and
 * are dropped. CANCELLED and unfinished states never reach downstream.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.FlowCollector

class WorkInfoFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only pass a WorkInfo with FAILED or SUCCEEDED state
        val isFinished = (value as? WorkInfo)?.let {
            it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.SUCCEEDED
        } ?: false

        if (isFinished) {
            downstream.emit(value)
        }
    }
}
