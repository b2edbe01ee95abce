/*
 * Snapshot of a firmware upgrade; its defaults describe an initializing upgrade at zero progress.
 */
package com.dorrilin.commonandroid.repository.firmware

data class FirmwareUpgradeProgress(
    val progressPercentage: Int = 0,
    val elapsedTimeMillis: Long = 0L,
    val status: FirmwareUpdateStatus = FirmwareUpdateStatus.INITIALIZING
)
