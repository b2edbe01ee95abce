/*
 * Feeds every WorkInfo update from the given flow through FirmwareComponentsCollector, suspending
 * until that flow completes, and forwards the resulting component lists to the supplied collector.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun firmwareComponentsTransform(
    flow: Flow<WorkInfo?>,
    model: FirmwareListViewModel,
    collector: FlowCollector<List<FirmwareListViewModel.VehicleComponent>>
) {
    flow
        .collect(FirmwareComponentsCollector(collector, model))
}
