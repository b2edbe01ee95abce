/*
 * Defines a grid-item lambda that stacks a body paragraph above a short bulleted list in a
 * start-aligned Column. Each list entry is a Row of two BodyRegular texts: a bullet string, then
 * the point text. All of them use the theme's primary colour.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal val AlertsExtraItemFourth: @Composable LazyGridItemScope.() -> Unit = {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        BodyRegular(
            text = UiText.StringResource(R.string.alerts_about_sec4_body),
            color = UBCOTheme.colors.primary,
        )
        // Each resource id in this list produces one bulleted Row, shown in list order. Adding an
        // id adds another point.
        listOf(
            R.string.alerts_about_sec4_point1,
            R.string.alerts_about_sec4_point2,
        ).forEach { pointText ->
            Row(horizontalArrangement = Arrangement.Start) {
                // The bullet is its own text, separate from the point text in the Row.
                BodyRegular(
                    text = UiText.StringResource(R.string.bullet),
                    color = UBCOTheme.colors.primary,
                )
                BodyRegular(
                    text = UiText.StringResource(pointText),
                    color = UBCOTheme.colors.primary,
                )
            }
        }
    }
}
