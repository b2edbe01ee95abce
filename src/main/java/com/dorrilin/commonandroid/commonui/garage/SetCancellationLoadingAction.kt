/*
 * Loading callback that sets the registration cancellation UI state to Loading when invoked.
 */
package com.dorrilin.commonandroid.commonui.garage

internal class SetCancellationLoadingAction(private val model: GarageViewModel): () -> Unit {
    override fun invoke() {
        model._registrationCancellationUiState.value = GarageViewModel.RegistrationCancellationUiState.Loading
    }
}
