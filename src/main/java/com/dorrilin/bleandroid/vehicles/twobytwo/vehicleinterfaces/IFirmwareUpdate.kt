package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.core.ComponentType

import kotlinx.coroutines.flow.Flow

interface IFirmwareUpdate {
    /**
     * Emitted byte arrays may be null, so collectors must handle that.
     */
    fun initiateFirmwareUpdate(componentType: ComponentType): Flow<ByteArray?>
    suspend fun uploadData(bytes: ByteArray)
}
