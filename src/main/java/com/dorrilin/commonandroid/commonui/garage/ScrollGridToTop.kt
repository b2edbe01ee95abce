package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.delay

/**
 * This function scrolls a LazyGridState to the top after a short delay.
 *
 * @param [scrollState] The state of the LazyGrid to be scrolled.
 */
suspend fun scrollGridToTop(scrollState: LazyGridState) {
    // Waits 100 ms, then jumps to item 0 at offset 0.
    delay(100)
    scrollState.scrollToItem(0, 0)
}
