/*
 * Adds a fixed 24 dp blank gap across the full width of one lazy grid cell on the charger settings
 * screen.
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
internal object ChargerScreenItem6 {
    /**
     * requiredHeight holds the gap at exactly 24 dp regardless of the grid's incoming height
     * constraints. The object keeps a single shared lambda instance.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .requiredHeight(height = 24.dp)
        )
    }
}
