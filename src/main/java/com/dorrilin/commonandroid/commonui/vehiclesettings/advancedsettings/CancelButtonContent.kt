/*
 * Draws a full-width cancel button whose only effect is to hide the given bottom sheet.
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
 * Button content for the cancel button.
 *
 */
@Composable
internal fun ReinstallCancel(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // The click handler launches in the caller's coroutine scope because
    // ModalBottomSheetState.hide is a suspend function and cannot be called from the plain onClick
    // lambda; requiredHeight holds the button at the theme's rounded-button height even under
    // tighter parent constraints.
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = UiText.StringResource(R.string.cancel).asString(),
        buttonState = ButtonState.DEFAULT,
        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
        textColor = UBCOTheme.colors.primary,
        onClick = {
            coroutineScope.launch { sheetState.hide() }
        },
    )
}
