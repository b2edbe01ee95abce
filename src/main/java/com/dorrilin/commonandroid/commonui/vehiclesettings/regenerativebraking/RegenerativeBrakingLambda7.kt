/*
 * Supplies a grid-item body that is only a full-width Spacer fixed at 4 dp, the same gap as
 * regenerativeBrakingLambda11.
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
 * requiredHeight forces exactly 4 dp whatever height the parent allows, and fillMaxWidth spans the
 * available width.
 */
val regenerativeBrakingLambda7: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    Spacer(
        Modifier
            .fillMaxWidth()
            .requiredHeight(4.dp)
    )
}
