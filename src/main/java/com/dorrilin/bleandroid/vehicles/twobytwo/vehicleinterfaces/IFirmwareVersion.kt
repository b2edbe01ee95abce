package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.Version

import kotlinx.coroutines.flow.Flow

interface IFirmwareVersion {
    var ecuFWVersion: Version?

    val firmwareVersion: Flow<Version?>
    /**
     * Unlike firmwareVersion, values on this flow are never null.
     */
    val BLEFirmwareVersion: Flow<Version>
}
