package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.core.ComponentType

import kotlinx.coroutines.flow.Flow

interface IFirmwareUpdate {
    /**
     * Emits every notification the component sends while it is being updated.
     */
    fun initiateFirmwareUpdate(componentType: ComponentType): Flow<ByteArray>
    suspend fun uploadData(bytes: ByteArray)
}
