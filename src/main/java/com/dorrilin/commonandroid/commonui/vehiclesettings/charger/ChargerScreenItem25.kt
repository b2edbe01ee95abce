/*
 * Adds a fixed 32 dp blank gap across the full width of one lazy grid cell on the charger settings
 * screen, the same as ChargerScreenItem27.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
internal object ChargerScreenItem25 {
    /**
     * requiredHeight keeps the gap at exactly 32 dp even when the grid offers tighter or looser
     * height constraints. A plain height modifier would let the parent clamp it.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .requiredHeight(height = 32.dp)
        )
    }
}
