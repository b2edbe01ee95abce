/*
 * Shows the charger screen as a one-column lazy grid that starts with a blank full-width spacer of
 * the caller's firstItemHeight, followed by whatever chargerScreenList adds. The caller owns
 * scrollState, and the grid moves it back to the top once each time it enters composition.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import kotlinx.coroutines.delay

@Composable
fun ChargerLazyGrid(
    scrollState: LazyGridState,
    firstItemHeight: Dp,
) {
    // Scroll back to the first item after a short delay
    LaunchedEffect("startOnTop") {
        // The constant key means this runs once per entry into composition and is not restarted by
        // recomposition or by a new firstItemHeight.
        delay(10)
        // Item 0 is the spacer, so index 0 with offset 0 brings the top of that blank space to the
        // top of the viewport.
        scrollState.scrollToItem(0, 0)
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        modifier = Modifier
            .fillMaxWidth()
            .padding(UBCOTheme.dimens.defaultStartEndPadding),
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Zero vertical spacing means the real content begins exactly firstItemHeight below the
        // grid's top padding.
        item {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(firstItemHeight)
            )
        }
        chargerScreenList()
    }
}
