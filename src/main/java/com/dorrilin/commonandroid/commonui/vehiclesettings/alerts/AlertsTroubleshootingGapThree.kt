/*
 * Adds an 8dp Gap item, which the grid content places last, after the help card.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyGridItemScope.AlertsTroubleshootingGapThree() {
    Gap(height = 8.dp)
}
