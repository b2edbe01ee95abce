/*
 * Reports the vehicle's type, Gen5 and duty flags, and looks up capability interfaces by Class,
 * returning a nullable instance.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType

interface IVehicleInterfaceProvider {

    fun isGen5(): Boolean
    val isDuty: Boolean
    fun getVehicleType(): VehicleType?
    fun <T> getVehicleInterface(clazz: Class<T>): T?
}

/**
 * Reified shortcut that forwards T::class.java to the member, so a caller can write
 * getVehicleInterface<IBms>() instead of passing a Class.
 */
inline fun <reified T> IVehicleInterfaceProvider.getVehicleInterface(): T? = getVehicleInterface(T::class.java)
