/*
 * Renders the second text section of the troubleshooting grid. A BodyMedium title sits over a
 * BodyRegular body, both taken from string resources and drawn in the theme's primary color.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
internal fun LazyGridItemScope.AlertsTroubleshootingSectionTwo() {
    // Top arrangement with start alignment stacks the title above the body on the start edge. The
    // plain Modifier adds no size or padding, so the column sizes to its two texts.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BodyMedium(
            text = UiText.StringResource(R.string.alerts_troubleshooting_sec2_title),
            color = UBCOTheme.colors.primary
        )
        BodyRegular(
            text = UiText.StringResource(R.string.alerts_troubleshooting_sec2_body),
            color = UBCOTheme.colors.primary
        )
    }
}
