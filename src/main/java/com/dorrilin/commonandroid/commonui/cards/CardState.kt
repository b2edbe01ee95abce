package com.dorrilin.commonandroid.commonui.cards

import com.dorrilin.commonandroid.persistence.Vehicle

sealed class CardState {

    data class BluetoothDisabled(val onClick: () -> Unit) :
        CardState()

    /**
     * Equality includes onClick, and lambdas compare by reference, so two otherwise identical
     * states built with fresh lambdas are unequal.
     */
    data class Connected(
        val vehicle: Vehicle,
        val batteryPercentage: Int?,
        val batteryCharging: Boolean?,
        val onClick: () -> Unit
    ) : CardState()

    /**
     * Only Connecting and Scanning carry no click handler.
     */
    data class Connecting(val vehicle: Vehicle) : CardState()

    data class NoVehiclePaired(val onClick: () -> Unit) : CardState()

    data class PermissionRequired(val onClick: () -> Unit) :
        CardState()

    data class Scanning(val vehicle: Vehicle) : CardState()

    data class UnableToConnect(val vehicle: Vehicle, val onClick: () -> Unit) :
        CardState()

    data class VehicleNotConnected(val vehicle: Vehicle, val onClick: () -> Unit) :
        CardState()

    data class VehicleUnavailable(val vehicle: Vehicle, val onClick: () -> Unit) :
        CardState()
}
