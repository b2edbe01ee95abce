/*
 * Shows a paragraph of regular body text as one lazy-grid cell, in the theme's primary colour,
 * with its content taken from a string resource.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * ChargerScreen item 12 — the charger summary paragraph.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem12() {
    // Both arguments are named, so listing text before colour here has no effect on the result.
    BodyRegular(
        text = UiText.StringResource(R.string.charger_summary),
        colour = UBCOTheme.colors.primary,
    )
}
