package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IMotorController

import kotlinx.coroutines.flow.Flow

/** retrieves a flow providing the rear motor type when invoked */
class RearMotorControllerTypeFetcher(
    private val iMotorController: IMotorController
) : () -> Flow<MotorType?> {
    /**
     * Each invocation asks the motor controller again; the flow is not cached here.
     */
    override fun invoke(): Flow<MotorType?> = iMotorController.getMotorControllerTypeRear()
}
