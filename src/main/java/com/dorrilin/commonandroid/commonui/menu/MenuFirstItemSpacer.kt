/*
 * Fills a grid cell with an empty spacer whose height is fixed when the item is constructed.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class MenuFirstItemSpacer(private val firstItemHeight: Dp) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // requiredHeight makes the spacer exactly firstItemHeight tall, even when the parent's
        // constraints call for another size.
        Spacer(Modifier.requiredHeight(firstItemHeight))
    }
}
