/*
 * Shows the charging errors heading in one lazy grid cell through ContentHeading, using the
 * theme's primary color.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@OptIn(ExperimentalFoundationApi::class)
internal object ChargerScreenItem7 {
    /**
     * The heading is passed as a UiText.StringResource carrying R.string.charging_errors, not as a
     * resolved string. This matches how ChargerScreenItem4 passes its body text.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        val text = UiText.StringResource(
            resId = R.string.charging_errors,
        )
        ContentHeading(
             text = text,
            textColor = UBCOTheme.colors.primary,
        )
    }
}
