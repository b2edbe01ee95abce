/*
 * Grid span provider that gives the regenerative braking item a span of grisCells cells, whatever
 * scope is passed in.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class RegenerativeBrakingItemSpan(
    private val grisCells: Int,
) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(grisCells)
    }
}
