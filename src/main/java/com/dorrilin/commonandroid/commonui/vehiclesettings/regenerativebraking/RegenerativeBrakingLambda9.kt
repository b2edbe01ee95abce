/*
 * Supplies a grid-item body that is only a full-width Spacer fixed at 32 dp height.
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
 * requiredHeight keeps the 32 dp even when the parent's constraints differ, and the receiver type
 * limits use to LazyGridItemScope content.
 */
val regenerativeBrakingLambda9: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    Spacer(
        Modifier
            .fillMaxWidth()
            .requiredHeight(32.dp)
    )
}
