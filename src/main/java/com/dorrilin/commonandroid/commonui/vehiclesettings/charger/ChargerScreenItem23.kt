/*
 * Adds a fixed 4 dp blank gap across the full width of one lazy grid cell on the charger settings
 * screen. ChargerScreenItem3 and ChargerScreenItem8 draw the same gap.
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
internal object ChargerScreenItem23 {
    /**
     * The lambda is held on a singleton object, so one instance is created and reused wherever it
     * is passed. Its LazyGridItemScope receiver limits it to a lazy grid item block.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .requiredHeight(height = 4.dp)
        )
    }
}
