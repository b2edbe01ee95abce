/*
 * Defines the mutually exclusive states of a vehicle card as a sealed hierarchy, so a when over
 * CardState can be exhaustive. Each variant carries the Vehicle it concerns, a no-argument
 * callback, or both.
 */
package com.dorrilin.commonandroid.commonui.cards

import com.dorrilin.commonandroid.persistence.Vehicle

sealed class CardState {

    data class BluetoothDisabled(val action: () -> Unit) :
        CardState()

    /**
     * Equality includes action, and lambdas compare by reference, so two otherwise identical
     * states built with fresh lambdas are unequal.
     */
    data class Connected(
        val vehicle: Vehicle,
        val batteryPercentage: Int?,
        val isCharging: Boolean?,
        val action: () -> Unit
    ) : CardState()

    /**
     * Connecting and Scanning are the only variants without a callback, so two instances are equal
     * whenever their vehicles are equal by Vehicle.equals.
     */
    data class Connecting(val vehicle: Vehicle) : CardState()

    data class NoVehiclePaired(val action: () -> Unit) : CardState()

    data class PermissionRequired(val action: () -> Unit) :
        CardState()

    data class Scanning(val vehicle: Vehicle) : CardState()

    data class UnableToConnect(val vehicle: Vehicle, val action: () -> Unit) :
        CardState()

    data class VehicleNotConnected(val vehicle: Vehicle, val action: () -> Unit) :
        CardState()

    data class VehicleUnavailable(val vehicle: Vehicle, val action: () -> Unit) :
        CardState()
}
