/*
 * Gives the advanced-settings item a fixed span equal to the cell count passed in; for example, 2
 * makes the item cover two columns.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class AdvancedSettingsButtonSpan(
    private val grisCells: Int
) : (LazyGridItemSpanScope.() -> GridItemSpan) {
    override fun invoke(p1: LazyGridItemSpanScope) =
        GridItemSpan(grisCells)
}
