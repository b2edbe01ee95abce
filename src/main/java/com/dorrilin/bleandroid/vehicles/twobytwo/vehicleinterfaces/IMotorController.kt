/*
 * Declares motor controller operations: writing map values, finalising configuration, setting and
 * reading versions, and reading the front and rear motor types. Every operation returns a flow
 * whose values may be null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.models.MotorVersions

import kotlinx.coroutines.flow.Flow

interface IMotorController {
    /**
     * The motor is chosen by its ComponentType, and both the address and the value are 16-bit
     * Shorts.
     */
    fun writeMotorMap(motor: ComponentType, address: Short, value: Short): Flow<Boolean?>
    fun finaliseConfig(motor: ComponentType): Flow<Boolean?>
    fun setMotorControllerVersions(versions: MotorVersions): Flow<Boolean?>

    fun getMotorControllerVersions(): Flow<MotorVersions?>
    fun getMotorControllerTypeFront(): Flow<MotorType?>
    fun getMotorControllerTypeRear(): Flow<MotorType?>
}
