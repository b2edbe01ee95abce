/*
 * Gives the mode button item a span of exactly grisCells cells; for example, 1 keeps it to a
 * single column.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ModeButtonSpan(
    private val grisCells: Int
) : (LazyGridItemSpanScope.() -> GridItemSpan) {
    override fun invoke(p1: LazyGridItemSpanScope) =
        GridItemSpan(grisCells)
}
