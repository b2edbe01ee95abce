package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.Version

import kotlinx.coroutines.flow.Flow

interface IFirmwareVersion {
    var ecuFWVersion: Version?

    val firmwareVersion: Flow<Version?>
    /**
     * Like firmwareVersion, values are null when the BLE module gives no readable version.
     */
    val bleFirmwareVersion: Flow<Version?>
}
