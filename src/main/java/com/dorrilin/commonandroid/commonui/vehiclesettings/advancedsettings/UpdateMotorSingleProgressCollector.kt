/*
 * Collects one motor's firmware upgrade progress, forwarding percentages to a callback and
 * recording failure in a shared boolean reference the caller can check afterwards.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdateStatus
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpgradeProgress

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

import timber.log.Timber

internal class UpdateMotorSingleProgressCollector(
    private val isSuccess: Ref.BooleanRef,
    private val onProgress: (Int) -> Unit
) : FlowCollector<FirmwareUpgradeProgress> {
    override suspend fun emit(upgradeProgress: FirmwareUpgradeProgress) {
        when (upgradeProgress.status) {
            // FAILED only clears the flag, without forwarding its percentage; nothing here sets
            // the flag back to true.
            FirmwareUpdateStatus.FAILED -> {
                isSuccess.element = false
            }
            else -> onProgress(upgradeProgress.progressPercentage)
        }
        Timber.tag("MotorConfig").d("Progress: %s/%s", upgradeProgress.status, upgradeProgress.progressPercentage)
    }
}
