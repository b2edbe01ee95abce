/*
 * Picks one of two explanatory BodyRegular texts from a Boolean argument and draws either one in
 * the theme's primary color, inside an AnimatedVisibilityScope receiver.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The Boolean argument alone decides the branch. For example, true yields the
 * regenerative_braking_exapliner text and false the regenerative_braking_explainer_gen4 text.
 */
val regenerativeBrakingLambda8: (@Composable
AnimatedVisibilityScope.(Boolean) -> Unit) = 
{ targetState ->
    if (targetState) {
        // This branch passes the id unresolved inside UiText.StringResource.
        BodyRegular(
            text = UiText.StringResource(R.string.regenerative_braking_exapliner),
            color = UBCOTheme.colors.primary,
        )
    }
    else {
        // Here stringResource resolves the text during composition with the current configuration,
        // and the resulting String is wrapped in UiText.DynamicString.
        BodyRegular(
            text = UiText.DynamicString(stringResource(R.string.regenerative_braking_explainer_gen4)),
            color = UBCOTheme.colors.primary,
        )
    }
}
