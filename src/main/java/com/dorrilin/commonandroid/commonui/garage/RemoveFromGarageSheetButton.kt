/*
 * Shows a full-width remove-from-garage button inside the sheet. Tapping it switches the modal
 * bottom sheet to the removal action. The handler hides the sheet, writes ActionRemoveFromGarage
 * into the shared content state, pauses for bottomSheetSwitchDelay milliseconds and then shows the
 * sheet again. Anything that reads that state sees the new value before the sheet reopens.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoveFromGarageSheetButton constructor(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val bottomSheetSwitchDelay: Long,
    private val bottomSheetContent: MutableState<GarageViewModel.BottomSheetState>,
) {
    @Composable
    operator fun invoke() {
        UBCOButton(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
            text = UiText.StringResource(R.string.remove_from_garage).asString(),
            buttonState = ButtonState.DEFAULT,
            backgroundColor = UBCOTheme.colors.secondaryButtonColor,
            textColor = UBCOTheme.colors.primary
        ) {
            // The launch is needed because hide and show are suspending calls, so the sequence
            // runs in the given scope. If that scope is cancelled partway through, the sheet may
            // stay hidden.
            coroutineScope.launch {
                sheetState.hide()
                bottomSheetContent.value = GarageViewModel.BottomSheetState.ActionRemoveFromGarage
                // The wait lets the sheet re-render its new content before it opens. With a delay
                // of 0 the sheet reopens right away.
                delay(bottomSheetSwitchDelay)
                sheetState.show()
            }
        }
    }
}
