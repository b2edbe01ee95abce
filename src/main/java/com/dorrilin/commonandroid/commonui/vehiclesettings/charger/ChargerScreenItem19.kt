/*
 * Emits a tall, full-width blank gap as one lazy-grid cell, callable only from within a grid
 * item's content.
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
 * ChargerScreen item 19 — an 80dp vertical spacer.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem19() {
    // requiredHeight fixes the gap at exactly 80dp, whatever constraints the grid passes down.
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(80.dp))
}
