package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse

import timber.log.Timber

/** logs a warning when the new firmware fails to download */
internal object FirmwareDownloadFailureLogger : Function1<RiderAPIErrorResponse, Unit> {
    /**
     * The error argument is ignored; only a fixed warning is logged under the MotorConfig tag.
     */
    override fun invoke(error: RiderAPIErrorResponse) {
        Timber.tag("MotorConfig").w("Failed to download new firmware. Will use existing")
    }
}
