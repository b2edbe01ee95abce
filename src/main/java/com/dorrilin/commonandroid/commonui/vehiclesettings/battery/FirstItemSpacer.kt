package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A full-width spacer of the given height, used as the first item of the grid. */
@Composable
fun LazyGridItemScope.FirstItemSpacer(firstItemHeight: Float) {
    // requiredHeight ignores the grid's incoming constraints, so the spacer always keeps exactly
    // firstItemHeight dp, e.g. 24f gives 24.dp.
    Spacer(Modifier.fillMaxWidth().requiredHeight(firstItemHeight.dp))
}
