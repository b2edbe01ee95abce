package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType

interface IVehicleInterfaceProvider {

    val isGen5: Boolean
    val isDuty: Boolean
    val vehicleType: VehicleType
    /**
     * The result is nullable, so callers must handle the case where no instance is returned.
     */
    fun <T> getVehicleInterface(clazz: Class<T>): T?
}
