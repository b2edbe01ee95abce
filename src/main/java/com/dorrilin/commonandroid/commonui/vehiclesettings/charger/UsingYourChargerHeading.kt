/*
 * Shows the using-your-charger heading as lazy grid content, drawn through ContentHeading in the
 * theme's primary colour, with its text given as a string resource id wrapped in UiText.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun LazyGridItemScope.UsingYourChargerHeading() {
    ContentHeading(
        color = UBCOTheme.colors.primary,
        text = UiText.StringResource(R.string.charger_using_your_charger),
    )
}
