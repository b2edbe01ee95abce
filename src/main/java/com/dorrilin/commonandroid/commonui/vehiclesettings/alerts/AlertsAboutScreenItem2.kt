/*
 * Defines a grid-item lambda that emits only an 8 dp high Gap, the same as AlertsExtraItemSecond.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal val AlertsExtraItemFifth: @Composable LazyGridItemScope.() -> Unit = {
    Gap(height = 8.dp)
}
