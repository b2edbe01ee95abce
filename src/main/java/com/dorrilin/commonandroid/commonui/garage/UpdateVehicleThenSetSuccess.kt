/*
 * Saves the vehicle's details through the repository, and sets the cancellation state to Success
 * only after that suspend call returns.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

internal suspend fun updateVehicleThenSetSuccess(model: GarageViewModel, vehicle: Vehicle) {
    model.vehicleRepository.updateVehicleDetails(vehicle)
    model._registrationCancellationUiState.value = GarageViewModel.RegistrationCancellationUiState.Success
}
