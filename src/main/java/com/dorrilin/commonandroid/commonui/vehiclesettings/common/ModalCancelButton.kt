/*
 * Draws a full-width secondary-coloured button whose tap hides the given modal bottom sheet, using
 * the caller's label and state and the theme's sizing.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ModalCancelButton(
    text: UiText?,
    buttonStateSecondary: ButtonState,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // requiredHeight fixes the height even when the parent's constraints allow less or demand
    // more.
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = text?.asString() ?: UiText.StringResource(R.string.cancel).asString(),
        buttonState = buttonStateSecondary,
        onClick = {
            coroutineScope.launch {
                // hide() is a suspending call that animates the sheet away, so it runs in a
                // coroutine launched on the caller's scope because the click handler itself cannot
                // suspend.
                sheetState.hide()
            }
        },
        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
        textColor = UBCOTheme.colors.primary,
    )
}
