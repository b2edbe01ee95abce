package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Grid-item lambda rendering AlertTypeExplanation for the second section, with its header and body
 * string resources and the theme's orange icon colour, placed between the first and second gap
 * items.
 */
internal val AlertsTypeExplanationItem: @Composable LazyGridItemScope.() -> Unit = {
    AlertTypeExplanation(
        iconColour = UBCOTheme.colors.orange,
        textHeader = UiText.StringResource(R.string.alerts_about_sec2_title),
        textBody = UiText.StringResource(R.string.alerts_about_sec2_body),
    )
}
