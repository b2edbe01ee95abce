/*
 * Supplies a grid-item lambda that draws the first section's body text across the full width in
 * the theme's primary colour, placed by AlertsGridContent directly after the title item.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal val AlertsBodyItem: @Composable LazyGridItemScope.() -> Unit = {
    BodyRegular(
        modifier = Modifier.fillMaxWidth(),
        text = UiText.StringResource(R.string.alerts_about_sec1_body),
        color = UBCOTheme.colors.primary,
    )
}
