/*
 * Emits a full-width blank gap as one lazy-grid cell, callable only from within a grid item's
 * content.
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
 * ChargerScreen item 15 — a 24dp vertical spacer.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem15() {
    // requiredHeight holds the height at exactly 24dp regardless of the incoming constraints.
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(24.dp))
}
