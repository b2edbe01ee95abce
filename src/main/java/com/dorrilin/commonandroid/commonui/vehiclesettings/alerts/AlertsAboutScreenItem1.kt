/*
 * Defines a grid-item lambda that renders one string-resource title as a ContentHeading, for
 * placement inside a lazy grid.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText

internal val AlertsTitleItem: @Composable LazyGridItemScope.() -> Unit = {
    ContentHeading(
        text = UiText.StringResource(R.string.alerts_about_sec1_title)
    )
}
