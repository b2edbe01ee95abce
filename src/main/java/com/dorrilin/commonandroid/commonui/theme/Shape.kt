/*
 * Defines two module-internal Material Shapes sets; the second doubles each corner radius of the
 * first, so small goes from 4.dp to 8.dp and large from 28.dp to 56.dp.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

internal val defaultUBCOShapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(28.dp)
)

internal val sw600UBCOShapes: Shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(56.dp)
)
