/*
 * Emits a full-width blank gap as one lazy-grid cell; the LazyGridItemScope receiver means it can
 * only be called from inside a grid item's content.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * ChargerScreen item 1 — a 16dp spacer before the summary section.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem1() {
    // requiredHeight pins the gap at exactly 16dp whatever constraints the grid passes down.
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(16.dp))
}
