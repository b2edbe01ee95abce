/*
 * Shows the LED charger lights explainer text in one lazy grid cell through BodyRegular, using the
 * theme's primary color.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@OptIn(ExperimentalFoundationApi::class)
internal object ChargerScreenItem4 {
    /**
     * The text is passed as a UiText.StringResource that holds only the resource id, not as a
     * string resolved here. BodyRegular receives it together with UBCOTheme.colors.primary.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        val text = UiText.StringResource(
            resId = R.string.led_charger_lights_explainer,
        )
        BodyRegular(
            text = text,
            textColor = UBCOTheme.colors.primary,
        )
    }
}
