/*
 * Collects the WorkInfo list flow into this collector, so it receives only the firmware download
 * request's entry or null.
 */
package com.mellaza.gen5.ui

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<WorkInfo?>.transformFirmwareWorkInfo(
    flow: Flow<List<WorkInfo>>,
    model: MainViewModel
) {
    flow.collect(FirmwareWorkInfoCollector(this, model))
}
