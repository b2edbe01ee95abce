/*
 * Supplies a grid-item body that is only a full-width Spacer of fixed 4 dp height, the same gap
 * that regenerativeBrakingLambda7 produces.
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
 * Because requiredHeight is used, the 4 dp is kept even if the incoming height constraints are
 * larger or smaller.
 */
val regenerativeBrakingLambda11: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    Spacer(
        Modifier
            .fillMaxWidth()
            .requiredHeight(4.dp)
    )
}
