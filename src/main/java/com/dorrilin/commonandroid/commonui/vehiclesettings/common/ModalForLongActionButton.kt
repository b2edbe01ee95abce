/*
 * Draws a full-width red primary button whose click starts a long-running action in the given
 * coroutine scope. The composable only builds the button. Its click handler comes from
 * modalForLongActionLaunch, which gets the caller's MutableState flags, both delays and the sheet
 * state as they are. So the button, the other callbacks and the rest of the sheet all read and
 * write the same progress, error and finished state.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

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
import kotlinx.coroutines.CoroutineScope

/**
 * A new click handler is built on every recomposition and captures the current arguments.
 */
@Composable
internal fun modalForLongActionButton(
    textPrimaryButton: UiText?,
    buttonStatePrimary: ButtonState,
    coroutineScope: CoroutineScope,
    actionTask: suspend () -> ActionResult,
    minDelay: Long,
    successDismissDelay: Long,
    actionInProgress: MutableState<Boolean>,
    actionError: MutableState<Boolean>,
    actionErrorText: MutableState<UiText?>,
    actionFinished: MutableState<Boolean>,
    onSuccessfulCompletion: () -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // When textPrimaryButton is null, the label falls back to the ok string resource.
    UBCOButton(
        modifier = Modifier.fillMaxWidth().requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = (textPrimaryButton ?: UiText.StringResource(R.string.ok)).asString(),
        buttonState = buttonStatePrimary,
        backgroundColor = UBCOTheme.colors.redButtonColor,
        textColor = UBCOTheme.colors.white,
        onClick = modalForLongActionLaunch(
            coroutineScope = coroutineScope,
            actionTask = actionTask,
            minDelay = minDelay,
            successDismissDelay = successDismissDelay,
            actionInProgress = actionInProgress,
            actionError = actionError,
            actionErrorText = actionErrorText,
            actionFinished = actionFinished,
            onSuccessfulCompletion = onSuccessfulCompletion,
            sheetState = sheetState,
        ),
    )
}
