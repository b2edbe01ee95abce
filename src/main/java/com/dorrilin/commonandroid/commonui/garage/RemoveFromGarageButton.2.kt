/*
 * Draws a full-width remove-from-garage button that replaces the modal bottom sheet's content with
 * the removal action. On click it hides the sheet, sets the shared content state to
 * ActionRemoveFromGarage, waits the configured delay and shows the sheet again. The owner of that
 * state has to render the content for ActionRemoveFromGarage, or the sheet reopens with no
 * matching content.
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

class RemoveFromGarageButton constructor(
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
            // The steps run in one coroutine from the injected scope because hide and show suspend
            // until their animations end, while the click handler returns at once.
            coroutineScope.launch {
                sheetState.hide()
                // The content is swapped only after hide has finished, so the old content is never
                // replaced while the sheet is still visible.
                bottomSheetContent.value = GarageViewModel.BottomSheetState.ActionRemoveFromGarage
                // This pause gives the new content time to be composed before the sheet comes
                // back. A zero or negative delay returns at once.
                delay(bottomSheetSwitchDelay)
                sheetState.show()
            }
        }
    }
}
