/*
 * Asks the view to open registration by sending a navigation event with the vehicle's riderAPIId;
 * a null vehicle is ignored.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

internal fun handleRegistrationClick(model: GarageViewModel, vehicle: Vehicle?) {
    if (vehicle != null) {
        model._garageViewModelEventChannel.trySend(
            GarageViewModel.GarageViewModelEvents.NavigateToRegistration(
                vehicle.riderAPIId!!
            )
        )
    }
}
