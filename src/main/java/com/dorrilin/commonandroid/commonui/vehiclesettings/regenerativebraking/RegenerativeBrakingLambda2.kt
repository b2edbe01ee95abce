/*
 * Supplies a grid-item body rendering BodyRegular text from the regenerative_braking_summary
 * string resource in the theme's primary color.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The resource id travels unresolved inside UiText.StringResource, and the receiver type restricts
 * invocation to LazyGridItemScope content.
 */
val regenerativeBrakingLambda2: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    BodyRegular(
        text = UiText.StringResource(R.string.regenerative_braking_summary),
        color = UBCOTheme.colors.primary,
    )
}
