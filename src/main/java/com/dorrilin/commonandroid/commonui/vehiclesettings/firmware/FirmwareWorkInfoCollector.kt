/*
 * Narrows each WorkManager list update to the WorkInfo whose id matches the view model's firmware
 * download request. When no entry matches, it passes null downstream.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class FirmwareWorkInfoCollector(
    private val collector: FlowCollector<WorkInfo?>,
    private val model: FirmwareListViewModel
) : FlowCollector<List<WorkInfo>> {

    override suspend fun emit(value: List<WorkInfo>) {
        val workInfo = value.firstOrNull { it.id == model._firmwareDownloadRequest.id }
        collector.emit(workInfo)
    }
}
