/*
 * Success callback that launches a coroutine in the given scope to update the vehicle details and
 * then mark cancellation as Success.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchVehicleUpdate(private val scope: CoroutineScope, private val model: GarageViewModel, private val vehicle: Vehicle) : () -> Unit {
    override fun invoke() {
        scope.launch { updateVehicleThenSetSuccess(model, vehicle) }
    }
}
