/*
 * Supplies a grid-item body rendering BodyRegular text from the
 * regenerative_braking_pro_tip_explainer string resource in the theme's primary color.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Takes no parameters and reads only the theme, so every invocation shows the same resource text;
 * the id is passed unresolved inside UiText.StringResource.
 */
val regenerativeBrakingLambda12: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    BodyRegular(
        text = UiText.StringResource(R.string.regenerative_braking_pro_tip_explainer),
        color = UBCOTheme.colors.primary,
    )
}
