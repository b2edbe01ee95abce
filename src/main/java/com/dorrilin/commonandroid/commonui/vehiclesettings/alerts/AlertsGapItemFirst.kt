/*
 * Grid-item lambda calling Gap with 8 dp height, placed after the first section's body.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal val AlertsGapItemFirst: @Composable LazyGridItemScope.() -> Unit = {
    Gap(height = 8.dp)
}
