/*
 * Handles an API error from deleting vehicle ownership by logging its code at debug level and
 * publishing the response, possibly null, as the cancellation Error state.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import timber.log.Timber

internal class CancelRegistrationErrorHandler(private val model: GarageViewModel): (RiderAPIErrorResponse?) -> Unit {
    override fun invoke(response: RiderAPIErrorResponse?) {
        Timber.d("Delete Vehicle Error ${response?.code}")
        model._registrationCancellationUiState.value = GarageViewModel.RegistrationCancellationUiState.Error(response)
    }
}
