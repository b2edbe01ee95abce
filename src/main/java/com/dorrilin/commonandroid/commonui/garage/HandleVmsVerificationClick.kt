/*
 * Sends a navigation event to VMS verification carrying the vehicle's vmsReference, and does
 * nothing when the vehicle is null.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

internal fun handleVmsVerificationClick(model: GarageViewModel, vehicle: Vehicle?) {
    if (vehicle != null) {
        model._garageViewModelEventChannel.trySend(
            GarageViewModel.GarageViewModelEvents.NavigateToVMSVerification(vehicle.vmsReference)
        )
    }
}
