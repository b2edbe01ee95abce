/*
 * Draws the full-width red primary registration button. Its spinner, its success look and its
 * label follow the registration UI state. The button is removed entirely when an unrecoverable
 * error is flagged and the state is an error.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun RegistrationScreenContentPrimaryButton(
    uiState: RegistrationViewModel.UIState?,
    onPrimaryButton: () -> Unit,
    unrecoverableError: MutableState<Boolean>,
) {
    // The button is hidden only when both conditions hold: the flag is true and uiState is Error.
    // A null state, or the flag being set during Loading, still shows it.
    if (!unrecoverableError.value || uiState !is RegistrationViewModel.UIState.Error) {
        UBCOButton(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
            backgroundColor = UBCOTheme.colors.redButtonColor,
            buttonState = when (uiState) {
                RegistrationViewModel.UIState.Loading -> {
                    ButtonState.LOADING
                }

                RegistrationViewModel.UIState.Success -> {
                    ButtonState.SUCCESS
                }

                else -> {
                    // Covers Error, null and any other state, so a retryable error shows the
                    // default look with the try-again label.
                    ButtonState.DEFAULT
                }
            },
            textColor = UBCOTheme.colors.white,
            text = if (uiState is RegistrationViewModel.UIState.Error) {
                UiText.StringResource(R.string.try_again).asString()
            } else {
                UiText.StringResource(R.string.bottom_sheet_register_button).asString()
            },
            onClick = onPrimaryButton,
        )
    }
}
