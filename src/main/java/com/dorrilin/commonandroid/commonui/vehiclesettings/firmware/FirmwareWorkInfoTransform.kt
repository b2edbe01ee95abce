/*
 * Collects the WorkInfo list flow through FirmwareWorkInfoCollector, suspending until the flow
 * ends, so each update yields the matching download WorkInfo or null.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun firmwareWorkInfoTransform(
    flow: Flow<List<WorkInfo>>,
    model: FirmwareListViewModel,
    collector: FlowCollector<WorkInfo?>
) {
    flow
        .collect(FirmwareWorkInfoCollector(collector, model))
}
