/*
 * Adapts a three-argument span function to the two-argument form a lazy grid expects by looking up
 * the card at the given index.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class CardsItemSpan(
    private val span: (
        LazyGridItemSpanScope, Int, GarageViewModel.CardItem
    ) -> GridItemSpan,
    private val items: List<GarageViewModel.CardItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // The index must be within items, so the list must match the grid's item count.
        return span(
            scope, index, items[index]
        )
    }

}
