/*
 * Turns each emitted WorkInfo list into the entry whose id matches the model's firmware download
 * request, and emits null when no entry matches.
 */
package com.mellaza.gen5.ui

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareWorkInfoCollector(
    private val collector: FlowCollector<WorkInfo?>,
    private val model: MainViewModel
) : FlowCollector<List<WorkInfo>> {
    override suspend fun emit(value: List<WorkInfo>) {
        val workInfo = value.find { it.id == model._firmwareDownloadRequest.id }
        collector.emit(workInfo)
    }
}
