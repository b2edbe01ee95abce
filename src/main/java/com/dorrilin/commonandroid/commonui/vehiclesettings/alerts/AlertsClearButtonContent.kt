/*
 * Holds the clear-alerts click handler and draws a small primary-coloured button with the
 * clear-alerts label that calls it on click.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonSize
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

private class AlertsClearButtonContent(private val onClearClick: () -> Unit) {

    @Composable
    fun AnimatedVisibilityScope.Content() = UBCOButton(
        modifier = Modifier,
        text = UiText.StringResource(R.string.alerts_page_current_alerts_clear).asString(),
        backgroundColour = UBCOTheme.colors.primary,
        textColour = UBCOTheme.colors.gray600,
        buttonSize = ButtonSize.SMALL,
        onClick = onClearClick
    )
}
