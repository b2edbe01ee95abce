/*
 * Shows the red confirm button for cancelling a vehicle's registration. Its label and state come
 * from the cancellation UI state, and a click passes the currently selected vehicle to the
 * caller's callback. The `unrecoverableError` flag is shared with `SecondaryCancelButton`, which
 * clears it.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.persistence.Vehicle

@Composable
internal fun CancelRegistrationButton(
    registrationCancellationUiState: GarageViewModel.RegistrationCancellationUiState?,
    currentVehicle: MutableState<Vehicle?>,
    onCancelRegistration: (Vehicle) -> Unit,
    unrecoverableError: MutableState<Boolean>
) {
    // hidden while an unrecoverable error is shown for a failed cancellation
    val garageScreenContentLambda1 = unrecoverableError.value
    // The button hides only when both hold: the flag is true and the state is Error. For example,
    // a true flag with a Loading state still shows it, and a false flag with an Error state shows
    // it as a retry.
    if (!garageScreenContentLambda1 || registrationCancellationUiState !is GarageViewModel.RegistrationCancellationUiState.Error) {
        UBCOButton(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
            text = when (registrationCancellationUiState) {
                is GarageViewModel.RegistrationCancellationUiState.Error -> {
                    // After an Error the same button acts as a retry, because its click runs
                    // `onCancelRegistration` again with the current vehicle.
                    UiText.StringResource(R.string.try_again).asString()
                }

                else -> {
                    UiText.StringResource(R.string.yes_cancel_registration).asString()
                }
            },
            buttonState = when(registrationCancellationUiState){
                // Loading and Success are matched by equality rather than `is`. Null, Error and
                // any other state fall through to DEFAULT.
                GarageViewModel.RegistrationCancellationUiState.Loading ->
                    ButtonState.LOADING
                GarageViewModel.RegistrationCancellationUiState.Success ->
                    ButtonState.SUCCESS
                else -> ButtonState.DEFAULT
            },
            backgroundColor = UBCOTheme.colors.redButtonColor,
            textColor = UBCOTheme.colors.white,
            onClick = remember(currentVehicle, onCancelRegistration) {
                {
                    // The lambda is remembered, keyed on the state holder and the callback, so it
                    // keeps its identity across recompositions. It reads `.value` at click time,
                    // so it always gets the latest selected vehicle.
                    val vehicle = currentVehicle.value
                    // With no vehicle selected, a click does nothing.
                    if (vehicle != null) {
                        onCancelRegistration(vehicle)
                    }
                }
            }
        )
    }
}
