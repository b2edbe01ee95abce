/*
 * Draws the full-width cancel button for the registration sheet. The button is enabled only before
 * any state exists or after an error. A tap hides the sheet, clears the unrecoverable-error flag
 * and calls the cancel callback.
 */
package com.dorrilin.commonandroid.commonui.registration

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
import kotlinx.coroutines.launch

@Composable
fun RegistrationScreenContentSecondaryButton(
    uiState: RegistrationViewModel.UIState?,
    coroutineScope: CoroutineScope,
    onSecondaryButton: () -> Unit,
    sheetState: ModalBottomSheetState,
    skipHalfExpanded: MutableState<Boolean>,
    unrecoverableError: MutableState<Boolean>,

    ) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
        textColor = UBCOTheme.colors.primary,
        text = UiText.StringResource(R.string.cancel).asString(),
        buttonState =
        if (uiState is RegistrationViewModel.UIState.Error || uiState == null) {
            // Null means nothing has been attempted yet, so cancelling is allowed then, as it is
            // after an error.
            ButtonState.DEFAULT
        } else {
            // Loading, Success and any other non-null state leave the button disabled.
            ButtonState.DISABLED
        },
        onClick = {
            coroutineScope.launch {
                // These steps repeat hideSheet inline. Because hide suspends inside a launched
                // coroutine, the flag reset and onSecondaryButton below run without waiting for
                // the sheet to finish hiding.
                skipHalfExpanded.value = false
                sheetState.hide()
            }
            unrecoverableError.value = false
            onSecondaryButton()
        },
    )
}
