/*
 * Adapts a span function that needs the card itself into the index-only span lambda a lazy grid
 * expects, by looking the card up in the held list.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class AlertsCardsSpanProvider(
    private val span: (LazyGridItemSpanScope, Int, AlertsViewModel.CardItem) -> GridItemSpan,
    private val items: List<AlertsViewModel.CardItem>
): (LazyGridItemSpanScope, Int) -> GridItemSpan {

    /**
     * items[index] throws if the grid holds more items than this list, so both must come from the
     * same list.
     */
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(lazyGridItemSpanScope, index, items[index])
}
