/*
 * Draws a full-width secondary button that closes the modal bottom sheet, switches its content to
 * the cancel-registration action, and opens it again. The class is itself a composable lambda, so
 * an instance can fill a `@Composable () -> Unit` slot. It shares its coroutine scope, sheet state
 * and content holder with the code that builds it, and writes the new content through that
 * MutableState.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class CancelRegistrationContent(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val bottomSheetSwitchDelay: Long,
    private val bottomSheetContent: MutableState<GarageViewModel.BottomSheetState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        UBCOButton(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
            text = UiText.StringResource(R.string.cancel_registration).asString(),
            buttonState = ButtonState.DEFAULT,
            backgroundColor = UBCOTheme.colors.secondaryButtonColor,
            textColor = UBCOTheme.colors.primary,
            onClick = {
                // Swap the sheet content while it is hidden, then show it again
                coroutineScope.launch {
                    // hide() suspends until the sheet is hidden, so the content assignment below
                    // takes effect only after the sheet is off screen.
                    sheetState.hide()
                    bottomSheetContent.value =
                        GarageViewModel.BottomSheetState.ActionCancelRegistration
                    // Waits bottomSheetSwitchDelay milliseconds between the content swap and
                    // show(); a value of zero or less skips the wait.
                    delay(bottomSheetSwitchDelay)
                    sheetState.show()
                }
            }
        )

    }

}
