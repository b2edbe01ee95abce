/*
 * Holds composable button slots for bottom sheets. There are two confirm buttons using
 * UBCOButton's default colours, and two skip buttons using the theme's secondary button background
 * with primary-coloured text. Each button fills the available width at the theme's rounded-button
 * height and resolves its label from a string resource during composition. Every onClick is empty,
 * so tapping any of these buttons does nothing.
 */
package com.dorrilin.commonandroid.commonui.sheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Turns off the naming lint rule for composable lambdas, because these properties are composable
 * lambdas stored as values.
 */
@Suppress("ComposableLambdaParameterNaming")
object BottomSheetLambdas {

    /**
     * requiredHeight keeps the button at the theme height even when the parent's constraints would
     * make it smaller or larger.
     */
    internal val confirmButton1: @Composable (() -> Unit) =
        {
            UBCOButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.confirm).asString(),
                onClick = {}
            )
        }

    internal val skipButton1: @Composable (() -> Unit) =
        {
            UBCOButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.skip).asString(),
                backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                textColor = UBCOTheme.colors.primary,
                onClick = {}
            )
        }

    /**
     * Builds the same button as confirmButton1, but as a separate lambda instance.
     */
    internal val confirmButton2: @Composable (() -> Unit) =
        {
            UBCOButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.confirm).asString(),
                onClick = {}
            )
        }

    /**
     * Builds the same button as skipButton1, but as a separate lambda instance.
     */
    internal val skipButton2: @Composable (() -> Unit) =
        {
            UBCOButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.skip).asString(),
                backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                textColor = UBCOTheme.colors.primary,
                onClick = {}
            )
        }
}
