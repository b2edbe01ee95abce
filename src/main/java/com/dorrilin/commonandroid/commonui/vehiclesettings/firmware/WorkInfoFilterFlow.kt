/*
 * Cold flow that collects the source again for each collector and routes values through
 * WorkInfoFilterCollector, so subscribers see only FAILED or SUCCEEDED work.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkInfoFilterFlow(
    private val source: Flow<WorkInfo>
) : Flow<WorkInfo> {
    override suspend fun collect(collector: FlowCollector<WorkInfo>) {
        source.collect(
            com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.WorkInfoFilterCollector(
                collector
            )
        )
    }
}
