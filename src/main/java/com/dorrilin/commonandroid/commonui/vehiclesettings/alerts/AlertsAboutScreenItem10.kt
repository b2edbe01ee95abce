/*
 * Defines a grid-item lambda that renders an AlertTypeExplanation, taking the icon colour from the
 * theme's red entry and the header and body text from string resources.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal val AlertsExtraItemFirst: @Composable LazyGridItemScope.() -> Unit = {
    AlertTypeExplanation(
        iconColour = UBCOTheme.colors.red,
        textHeader = UiText.StringResource(R.string.alerts_about_sec3_title),
        textBody = UiText.StringResource(R.string.alerts_about_sec3_body),
    )
}
