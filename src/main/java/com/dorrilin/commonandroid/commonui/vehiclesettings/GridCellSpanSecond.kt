/*
 * Provides a lazy grid span function that returns the same cell count, fixed at construction, for
 * every item.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**

 * Grid cell span
 *

 **/
class GridCellSpanSecond(private val grisCells: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * The scope is not read, so a count of 3 gives GridItemSpan(3) for every item.
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(grisCells)
    }
}
