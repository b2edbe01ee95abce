/*
 * Supplies a grid-item body showing a ContentHeading built from the about string resource in the
 * theme's primary color.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Same shape as regenerativeBrakingLambda10: the id is passed unresolved inside
 * UiText.StringResource, and only the resource id differs.
 */
val regenerativeBrakingLambda6: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    ContentHeading(
        text = UiText.StringResource(R.string.about),
        color = UBCOTheme.colors.primary,
    )
}
