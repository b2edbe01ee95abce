/*
 * Supplies a grid-item body that is only a full-width Spacer fixed at 80 dp, the tallest of the
 * spacer heights among these lambdas.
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
 * requiredHeight forces the 80 dp regardless of the incoming constraints, so this gap never
 * shrinks to fit a smaller space.
 */
val regenerativeBrakingLambda13: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    Spacer(
        Modifier
            .fillMaxWidth()
            .requiredHeight(80.dp)
    )
}
