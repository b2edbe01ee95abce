/*
 * Supplies a grid-item body that is only a full-width Spacer fixed at 16 dp, identical in layout
 * to regenerativeBrakingLambda1.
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
 * requiredHeight keeps the 16 dp even when the parent offers a different height; fillMaxWidth
 * spans the available width.
 */
val regenerativeBrakingLambda3: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    Spacer(
        Modifier
            .fillMaxWidth()
            .requiredHeight(16.dp)
    )
}
