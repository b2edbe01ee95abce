/*
 * Supplies a grid-item body that draws nothing but empty space: a Spacer stretched to full width
 * with a fixed height of 16 dp.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyGridItemScope receiver means it can only be invoked as grid item content; requiredHeight
 * holds exactly 16 dp even when the parent's constraints differ.
 */
val regenerativeBrakingLambda1: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    Spacer(
        Modifier
            .fillMaxWidth()
            .requiredHeight(16.dp)
    )
}
