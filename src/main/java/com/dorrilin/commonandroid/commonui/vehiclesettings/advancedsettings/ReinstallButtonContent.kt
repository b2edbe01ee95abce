/*
 * Draws the red confirm button of the reinstall sheet; tapping it starts the install through the
 * caller's callback, then hides the sheet, both in one coroutine.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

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

/**
 * Button content for the reinstall or install confirmation button.
 *
 */
@Composable
internal fun ReinstallActions(
    coroutineScope: CoroutineScope,
    onInstallClick: () -> Unit,
    sheetState: ModalBottomSheetState
) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = UiText.StringResource(R.string.motor_config_reinstall_confirm).asString(),
        buttonState = ButtonState.DEFAULT,
        backgroundColor = UBCOTheme.colors.redButtonColor,
        textColor = UBCOTheme.colors.white,
        onClick = {
            coroutineScope.launch {
                // The install callback is not a suspend call and runs before the hide suspends, so
                // the install starts even if the hide that follows is cancelled.
                onInstallClick()
                // hide suspends until the sheet finishes closing, which is why both steps sit
                // inside the launched coroutine rather than directly in the click lambda.
                sheetState.hide()
            }
        },
    )
}
