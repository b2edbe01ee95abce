/*
 * Fills a lazy grid item with an empty, full-width spacer of a given height.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class FirstItemSpacer(
    private val firstItemHeight: Dp,
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        // requiredHeight forces exactly firstItemHeight even when the grid offers smaller or
        // larger constraints, so the leading gap keeps its size.
        Spacer(Modifier.fillMaxWidth().requiredHeight(firstItemHeight))
    }
}
