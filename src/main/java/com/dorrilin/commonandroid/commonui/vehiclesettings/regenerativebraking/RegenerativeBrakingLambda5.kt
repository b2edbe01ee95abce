/*
 * Supplies a grid-item body that is only a full-width Spacer fixed at 24 dp height.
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
 * With requiredHeight the 24 dp holds regardless of incoming height constraints, and the receiver
 * limits use to LazyGridItemScope content.
 */
val regenerativeBrakingLambda5: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    Spacer(
        Modifier
            .fillMaxWidth()
            .requiredHeight(24.dp)
    )
}
