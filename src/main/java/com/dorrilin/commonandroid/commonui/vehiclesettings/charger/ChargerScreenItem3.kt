/*
 * Adds a fixed 4 dp blank gap across the full width of one lazy grid cell on the charger settings
 * screen, matching ChargerScreenItem8 and ChargerScreenItem23.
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
internal object ChargerScreenItem3 {
    /**
     * The singleton object holds one shared lambda instance. requiredHeight pins the gap at 4 dp
     * instead of letting the incoming constraints resize it.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
                modifier = Modifier.fillMaxWidth()
                    .requiredHeight(height = 4.dp)
            )
    }
}
