/*
 * Defines a grid-item lambda that renders one string-resource heading in the BodyLargeMedium
 * style, coloured with the theme's primary colour read from UBCOTheme during composition.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyLargeMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal val AlertsExtraItemThird: @Composable LazyGridItemScope.() -> Unit = {
    BodyLargeMedium(
        text = UiText.StringResource(R.string.alerts_about_sec4_title),
        color = UBCOTheme.colors.primary,
    )
}
