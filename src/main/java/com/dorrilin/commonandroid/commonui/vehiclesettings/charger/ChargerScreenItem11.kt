/*
 * Shows a section heading as one lazy-grid cell, drawn in the theme's primary colour, with its
 * text taken from a string resource.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * ChargerScreen item 11 — the "When charging" section heading.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem11() {
    // The text is passed as a resource id wrapped in UiText, not as an already resolved String.
    ContentHeading(
        colour = UBCOTheme.colors.primary,
        text = UiText.StringResource(R.string.when_charging),
    )
}
