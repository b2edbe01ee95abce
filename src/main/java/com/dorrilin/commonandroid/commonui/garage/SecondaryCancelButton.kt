/*
 * Shows the secondary Cancel button of the registration-cancellation sheet. It closes the sheet
 * and resets the `unrecoverableError` flag, which `CancelRegistrationButton` reads to decide
 * whether to stay visible.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SecondaryCancelButton(
    registrationCancellationUiState: GarageViewModel.RegistrationCancellationUiState?,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    unrecoverableError: MutableState<Boolean>
) {
    // The state is DEFAULT only when no request has started (null) or the last one failed (Error).
    // Loading, Success and any other state give DISABLED. On click, the hide is launched without
    // being awaited, so the flag is reset at once while the sheet animates closed.
    UBCOButton(
        Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        UiText.StringResource(R.string.cancel).asString(),
        buttonState = when(registrationCancellationUiState){
            is GarageViewModel.RegistrationCancellationUiState.Error, null -> ButtonState.DEFAULT
            else -> ButtonState.DISABLED
        },
        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
        textColor = UBCOTheme.colors.primary,
        onClick = {
            coroutineScope.launch { sheetState.hide() }
            unrecoverableError.value = false
        }
    )
}
