/*
 * Supplies a grid-item body showing one ContentHeading whose text comes from the
 * regenerative_braking_pro_tip string resource, drawn in the theme's primary color.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The text goes in as a UiText.StringResource holding the resource id, unlike the false branch of
 * regenerativeBrakingLambda8, which resolves its string before wrapping it.
 */
val regenerativeBrakingLambda10: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    ContentHeading(
        text = UiText.StringResource(R.string.regenerative_braking_pro_tip),
        color = UBCOTheme.colors.primary,
    )
}
