/*
 * Waits 10 milliseconds, then jumps the grid to the first item with zero offset and no animation.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.compose.foundation.lazy.grid.LazyGridState

import kotlinx.coroutines.delay

internal suspend fun scrollToTopAfterDelay(scrollState: LazyGridState) {
    delay(10)
    scrollState.scrollToItem(0, 0)
}
