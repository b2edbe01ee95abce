/*
 * Shows the LED charger lights heading as lazy grid content, handing ContentHeading the theme's
 * primary colour and a UiText wrapping a string resource id rather than a plain string.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun LazyGridItemScope.LedChargerLightsHeading() {
    ContentHeading(
        color = UBCOTheme.colors.primary,
        text = UiText.StringResource(R.string.led_charger_lights)
    )
}
