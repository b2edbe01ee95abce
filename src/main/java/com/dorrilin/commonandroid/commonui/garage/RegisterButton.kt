/*
 * Renders the full-width red register button of the garage bottom sheet. On click it launches a
 * coroutine in the given scope that hides the sheet and then hands the vehicle held in the shared
 * state to the registration callback.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.persistence.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RegisterButton(
    coroutineScope : CoroutineScope,
    sheetState : ModalBottomSheetState,
    onRegistrationClick : (vehicle: Vehicle?) -> Unit,
    currentVehicle : MutableState<Vehicle?>
) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = UiText.StringResource(R.string.register_your_ubco).asString(),
        buttonState = ButtonState.DEFAULT,
        backgroundColor = UBCOTheme.colors.redButtonColor,
        textColor = UBCOTheme.colors.white,
        onClick = {
            coroutineScope.launch {
                sheetState.hide()
                // The vehicle is read after hide() returns, not at click time, so the callback
                // gets whatever the state holds then. It may be null, which the callback's type
                // allows.
                onRegistrationClick(currentVehicle.value)
            }
        }
    )
}
