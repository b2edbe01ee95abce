/*
 * Picks an update repository for a vehicle component and returns its progress flow. BLE gets the
 * packetized BLE uploader, and front and rear motor configurations get the motor config
 * repository. Every other component falls back to the general firmware repository. A new
 * repository is built on each call, sharing the caller's context and vehicle provider.
 */
package com.dorrilin.commonandroid.repository.firmware

import android.content.Context
import android.net.Uri

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider

import kotlinx.coroutines.flow.Flow

class FirmwareUpdater(
    private val context: Context,
    private val connectedVehicleProvider: ConnectedVehicleProvider
) {

    fun updateFirmware(
        firmwareUri: Uri,
        vehicleComponent: ComponentType
    ): Flow<FirmwareUpgradeProgress> {
        val updateRepository = when(vehicleComponent) {
            ComponentType.BLE -> BLEFirmwareUpdateRepository(context, connectedVehicleProvider)
            ComponentType.MOTOR_CONFIG_FRONT,
            ComponentType.MOTOR_CONFIG_REAR -> MotorConfigUpdateRepository(context, connectedVehicleProvider)
            else -> FirmwareUpdateRepository(context, connectedVehicleProvider)
        }

        return updateRepository.beginFirmwareUpdate(firmwareUri, vehicleComponent)
    }
}
