/*
 * Matches the signature of a flow catch handler for motor firmware updates: it logs the exception
 * and emits nothing to the collector.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.commonandroid.repository.firmware.FirmwareUpgradeProgress

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal object UpdateMotorSingleErrorHandler : suspend (
    FlowCollector<FirmwareUpgradeProgress>,
    Throwable
) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FirmwareUpgradeProgress>, error: Throwable) {
        Timber.e(error, "Motor Config update exception")
    }
}
