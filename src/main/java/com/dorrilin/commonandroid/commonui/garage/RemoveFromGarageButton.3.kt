/*
 * Shows the red button that confirms removing the selected vehicle from the garage and closes the
 * bottom sheet. A click reads the vehicle at that moment, hands it to the caller, and then
 * launches the sheet's suspend `hide` in the supplied scope.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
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

@Composable
internal fun RemoveFromGarageButton(
    coroutineScope: CoroutineScope,
    currentVehicle: MutableState<Vehicle?>,
    onRemoveFromGarage: (Vehicle) -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // The state is fixed at DEFAULT, so this button never shows loading, success or disabled.
    UBCOButton(
        Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        UiText.StringResource(R.string.yes_remove_from_garage)
            .asString(),
        buttonState = ButtonState.DEFAULT,
        backgroundColor = UBCOTheme.colors.redButtonColor,
        textColor = UBCOTheme.colors.white,
        onClick = {
            val vehicle = currentVehicle.value
            if (vehicle != null) {
                // The sheet is hidden even when no vehicle is selected. The removal callback runs
                // before the hide starts.
                onRemoveFromGarage(vehicle)
            }
            coroutineScope.launch { sheetState.hide() }
        }
    )
}
