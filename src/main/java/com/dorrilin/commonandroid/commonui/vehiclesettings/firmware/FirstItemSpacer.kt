/*
 * Adds an empty, full-width lazy grid item of a height the caller chooses, reserving vertical
 * space in the grid.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
internal fun LazyGridItemScope.FirstItemSpacer(firstItemHeight: Dp) {
    // requiredHeight overrides the parent's height constraints, so the gap is always exactly
    // firstItemHeight.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(firstItemHeight)
    )
}
