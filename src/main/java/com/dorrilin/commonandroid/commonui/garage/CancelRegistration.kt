/*
 * Cancels a vehicle's registration through the repository, or sets an Error state at once when the
 * vehicle is null. The callbacks set Loading, launch the vehicle update in this scope on success,
 * and record API errors.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.network.riderapi.responses.ErrorResponse
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import com.dorrilin.commonandroid.persistence.Vehicle
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun CoroutineScope.cancelRegistration(model: GarageViewModel, vehicle: Vehicle?) {
    val scope = this
    if (vehicle == null) {
        model._registrationCancellationUiState.value = GarageViewModel.RegistrationCancellationUiState.Error(
            RiderAPIErrorResponse(
                errorResponse = ErrorResponse("Invalid vehicle")
            )
        )
        return
    }

    // Awaits only the first emission of the returned flow; a null riderAPIId throws here before
    // any request is made.
    model.vehicleRepository.deleteVehicleOwnership(
        UUID.fromString(vehicle.riderAPIId!!.toString()),
        onLoading = SetCancellationLoadingAction(model),
        onSuccess = LaunchVehicleUpdate(scope, model, vehicle),
        onApiError = CancelRegistrationErrorHandler(model)
    ).firstOrNull()
}
