/*
 * Renders a full-width cancel button for a modal bottom sheet. Pressing it launches a coroutine in
 * the caller's scope that first hides the sheet and then clears the caller's unrecoverable-error
 * flag.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CancelButton(
    coroutineScope : CoroutineScope,
    sheetState : ModalBottomSheetState,
    unrecoverableError : MutableState<Boolean>
) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = UiText.StringResource(R.string.cancel).asString(),
        buttonState = ButtonState.DEFAULT,
        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
        textColor = UBCOTheme.colors.primary,
        onClick = {
            coroutineScope.launch {
                // hide() suspends while the sheet animates away, so the flag below is reset only
                // after the sheet is hidden; the launch is needed because onClick cannot suspend.
                sheetState.hide()
                // This writes through the shared MutableState, so composables that read the flag
                // recompose with it set to false.
                unrecoverableError.value = false
            }
        }
    )
}
