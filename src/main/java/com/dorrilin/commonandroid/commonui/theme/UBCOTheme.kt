/*
 * Gives composables one entry point to the current colors, shapes, typography and dimensions. Each
 * getter reads a composition local, so it returns the nearest provided value and can only be
 * called during composition.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

object UBCOTheme {
    val colors: UBCOColors
        @Composable
        get() = LocalUBCOColors.current
    val shapes: Shapes
        @Composable
        get() = LocalUBCOShapes.current
    val typography: Typography
        @Composable
        get() = LocalUBCOTypography.current
    val dimens: UBCODimensions
        @Composable
        get() = LocalUBCODimens.current
}
