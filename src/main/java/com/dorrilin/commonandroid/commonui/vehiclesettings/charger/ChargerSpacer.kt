/*
 * Draws a blank full-width gap 24 dp tall as lazy grid content; requiredHeight keeps that height
 * even when the incoming constraints ask for a different one.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyGridItemScope.ChargerSpacer() {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .requiredHeight(24.dp))
}
