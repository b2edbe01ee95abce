/*
 * Wraps a tap on a specific vehicle as a no-argument callback that forwards to onTapToConnect.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

internal class TapToConnectAction(private val model: GarageViewModel, private val vehicle: Vehicle) : () -> Unit {
    override fun invoke() {
        model.onTapToConnect(vehicle)
    }
}
