/*
 * Vehicle callback that ignores its nullable argument and does nothing.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

private object PreviewVehicleAction1 : (Vehicle?) -> Unit {
    override fun invoke(vehicle: Vehicle?) = Unit
}
