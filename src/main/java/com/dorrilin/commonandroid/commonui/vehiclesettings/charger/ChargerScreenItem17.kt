package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * ChargerScreen item 17 — a 4dp spacer before the "When finished charging" bullet list.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem17() {
    // Mirrors item 13's 4dp gap, here sitting between the heading and its bullet list.
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(4.dp))
}
