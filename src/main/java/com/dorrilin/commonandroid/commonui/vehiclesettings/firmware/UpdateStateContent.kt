/*
 * Chooses and draws the single bottom button for the firmware update screen from the view model's
 * UI state. The update state selects the branch. Each branch builds the same full-width, rounded,
 * large button with its own label, colours and callback. The caller's click lambdas are only
 * forwarded, never called during composition.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.systemBarsPadding
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonSize
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Draws the bottom action button for the current update state: Install when READY, Cancel while
 * INSTALLING, Done after SUCCESS, Try again after FAILED. Any other state draws nothing.
 */
@Composable
internal fun AnimatedVisibilityScope.UpdateStateContent(
    uiState: FirmwareUpdateViewModel.UIState,
    onInstallClick: () -> Unit,
    onCloseClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Read once so every branch tests the same value; === compares references, so each branch
    // matches only that exact constant instance.
    val updateState: FirmwareUpdateViewModel.UpdateState = uiState.updateState
    if (updateState === FirmwareUpdateViewModel.UpdateState.READY) {
        // Modifier order matters: the system bar inset comes first, then defaultStartEndPadding on
        // every side, then 40dp more at the bottom, so the bottom gap is inset plus
        // defaultStartEndPadding plus 40dp.
        val modifier: Modifier = Modifier.fillMaxWidth()
            .systemBarsPadding(true)
            .padding(UBCOTheme.dimens.defaultStartEndPadding).padding(bottom = 40.dp)
        val text: String = UiText.StringResource(R.string.install).asString()
        val shape: Shape = RoundedCornerShape(36.dp)
        val size: ButtonSize = ButtonSize.LARGE
        // Keyed on the callback so the wrapper lambda is recreated only when the caller passes a
        // different onInstallClick, keeping the button's onClick stable across recompositions.
        val onClick: () -> Unit = remember(onInstallClick) {
            { onInstallClick() }
        }
        UBCOButton(
            modifier,
            text,
            shape,
            size = size,
            onClick = onClick
        )
    } else if (updateState === FirmwareUpdateViewModel.UpdateState.INSTALLING) {
        // The cancel button is not offered while a TCU is being updated
        AnimatedVisibility(
            visible = uiState.componentType != ComponentType.TCU,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Built inside the AnimatedVisibility content, so it is composed only while the
            // component is not a TCU and during the fade-out.
            val modifier: Modifier = Modifier.fillMaxWidth()
                .systemBarsPadding(true).padding(UBCOTheme.dimens.defaultStartEndPadding)
                .padding(bottom = 40.dp)
            val text: String = UiText.StringResource(R.string.cancel).asString()
            val shape: Shape = RoundedCornerShape(36.dp)
            val size: ButtonSize = ButtonSize.LARGE
            // Cancel and Done use the secondary background with primary text, while Install and
            // Try again keep UBCOButton's default colours.
            val buttonColor: Color = UBCOTheme.colors.secondaryButtonColor
            val textColor: Color = UBCOTheme.colors.primary
            val onClick: () -> Unit = remember(onCancelClick) {
                { onCancelClick() }
            }
            UBCOButton(
                modifier,
                text,
                shape,
                backgroundColor = buttonColor,
                textColor = textColor,
                size = size,
                onClick = onClick
            )
        }
    } else if (updateState === FirmwareUpdateViewModel.UpdateState.SUCCESS) {
        val modifier: Modifier = Modifier.fillMaxWidth()
            .systemBarsPadding(true).padding(UBCOTheme.dimens.defaultStartEndPadding)
            .padding(bottom = 40.dp)
        val text: String = UiText.StringResource(R.string.done).asString()
        val shape: Shape = RoundedCornerShape(36.dp)
        val size: ButtonSize = ButtonSize.LARGE
        val buttonColor: Color = UBCOTheme.colors.secondaryButtonColor
        val textColor: Color = UBCOTheme.colors.primary
        // Done closes the screen through onCloseClick rather than starting another install.
        val onClick: () -> Unit = remember(onCloseClick) {
            { onCloseClick() }
        }
        UBCOButton(
            modifier,
            text,
            shape,
            backgroundColor = buttonColor,
            textColor = textColor,
            size = size,
            onClick = onClick
        )
    } else if (updateState === FirmwareUpdateViewModel.UpdateState.FAILED) {
        // Try again reuses onInstallClick, so a failed update restarts the same install path as
        // READY, with default colours and an inline, callback-keyed click lambda.
        UBCOButton(
            Modifier.fillMaxWidth()
                .systemBarsPadding(true).padding(UBCOTheme.dimens.defaultStartEndPadding)
                .padding(bottom = 40.dp),
            UiText.StringResource(R.string.try_again).asString(),
            RoundedCornerShape(36.dp),
            size = ButtonSize.LARGE,
            onClick = remember(onInstallClick) { { onInstallClick() } }
        )
    }
}
