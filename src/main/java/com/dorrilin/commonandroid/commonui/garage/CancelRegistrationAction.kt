/*
 * Wraps the cancel-registration callback as a no-argument function that passes it the currently
 * selected vehicle.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.runtime.MutableState
import com.dorrilin.commonandroid.persistence.Vehicle

class CancelRegistrationAction(
    private val currentVehicle: MutableState<Vehicle?>,
    private val onCancelRegistration: (Vehicle) -> Unit
) : () -> Unit {

    override fun invoke() {
        // If no vehicle is selected when invoked, nothing happens and the callback is never
        // called.
        currentVehicle.value?.let {
            onCancelRegistration(it)
        }
    }
}
