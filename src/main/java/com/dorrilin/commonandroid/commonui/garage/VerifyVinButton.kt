/*
 * Draws a full-width red verify-VIN button. A tap closes the modal bottom sheet and then passes
 * the selected vehicle to the verification callback. The callback runs inside a coroutine, after
 * the hide animation has finished, not during the click itself.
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

class VerifyVinButton(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onVMSVerificationClick: (Vehicle?) -> Unit,
    private val currentVehicle: MutableState<Vehicle?>
) {
    @Composable
    operator fun invoke() {
        UBCOButton(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
            text = UiText.StringResource(R.string.verify_vin).asString(),
            buttonState = ButtonState.DEFAULT,
            backgroundColor = UBCOTheme.colors.redButtonColor,
            textColor = UBCOTheme.colors.white
        ) {
            // Because hide suspends until the sheet is closed, the callback never runs while the
            // sheet is still showing. If the scope is cancelled during hiding, the callback is
            // skipped.
            coroutineScope.launch {
                sheetState.hide()
                // The vehicle is read after hiding, not at click time, and may be null. The
                // callback takes a nullable vehicle and must handle the case where none is
                // selected.
                onVMSVerificationClick(currentVehicle.value)
            }
        }
    }
}
