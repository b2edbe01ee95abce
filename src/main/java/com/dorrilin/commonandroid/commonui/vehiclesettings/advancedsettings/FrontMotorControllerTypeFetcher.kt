/*
 * Wraps IMotorController as a no-argument function returning the flow of the front motor
 * controller type, which may emit null.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IMotorController

import kotlinx.coroutines.flow.Flow

class FrontMotorControllerTypeFetcher(
    private val iMotorController: IMotorController
) : () -> Flow<MotorType?> {
    override fun invoke(): Flow<MotorType?> = iMotorController.getMotorControllerTypeFront()
}
