/*
 * Renders a full-width remove-from-garage button. Its click runs removeFromGarageSheetReshow in a
 * coroutine on the caller's scope, which hides the sheet, swaps its content to the remove action
 * and shows it again after the given delay.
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
internal fun RemoveFromGarageButton (
    coroutineScope : CoroutineScope,
    sheetState : ModalBottomSheetState,
    bottomSheetSwitchDelay : Long,
    bottomSheetContent: MutableState<GarageViewModel.BottomSheetState>
) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = UiText.StringResource(R.string.remove_from_garage).asString(),
        buttonState = ButtonState.DEFAULT,
        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
        textColor = UBCOTheme.colors.primary,
        onClick = {
            coroutineScope.launch {
                // This call must run inside launch because it suspends through hide, delay and
                // show. bottomSheetSwitchDelay is in milliseconds, the unit delay takes, so a
                // value of 300 keeps the sheet hidden for about 300 ms before it reappears with
                // the new content.
                removeFromGarageSheetReshow(
                    sheetState,
                    bottomSheetSwitchDelay,
                    bottomSheetContent
                )
            }
        }
    )
}
