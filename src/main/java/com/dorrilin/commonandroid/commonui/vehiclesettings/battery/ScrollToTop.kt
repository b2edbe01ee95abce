package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.lazy.grid.LazyGridState

import kotlinx.coroutines.delay

suspend fun scrollToTop(scrollState: LazyGridState) {
    // Short wait before jumping back to the first item
    delay(10)
    // Index 0 with scroll offset 0 leaves the first item flush with the grid's top edge.
    scrollState.scrollToItem(0,0)
}
