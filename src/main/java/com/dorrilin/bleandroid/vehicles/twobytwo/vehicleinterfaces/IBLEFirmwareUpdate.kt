/*
 * Declares suspending calls that begin an update, write firmware data and finish it; each call
 * names the service and characteristic UUID it uses.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import java.util.UUID

interface IBLEFirmwareUpdate {
    suspend fun initializeBLEUpdate(service: UUID, characteristic: UUID)
    suspend fun finishBLEUpdate(service: UUID, characteristic: UUID)
    suspend fun writeBLEFirmwareData(
        service: UUID,
        characteristic: UUID,
        data: ByteArray,
        withResponse: Boolean
    )
}
