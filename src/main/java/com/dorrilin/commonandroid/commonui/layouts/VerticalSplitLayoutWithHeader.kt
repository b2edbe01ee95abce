package com.dorrilin.commonandroid.commonui.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun VerticalSplitLayoutWithHeader(
    title: UiText,
    headerCloseButtonVisible: Boolean = true,
    headerCloseButtonIcon: Painter = painterResource(id = R.drawable.x_large),
    headerBluetoothIconVisible: Boolean = false,
    headerBluetoothSpinnerVisible: Boolean = false,
    onCloseClick: () -> Unit,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    footerHeight: Dp = 64.dp,
    topContent: @Composable (ColumnScope.() -> Unit),
    bottomContent: @Composable (ColumnScope.() -> Unit)
) {
    ScrollableLayoutWithHeader(
        title = title,
        headerCloseButtonVisible = headerCloseButtonVisible,
        headerCloseButtonIcon = headerCloseButtonIcon,
        headerBluetoothIconVisible = headerBluetoothIconVisible,
        headerBluetoothSpinnerVisible = headerBluetoothSpinnerVisible,
        onCloseClick = onCloseClick
    ) { scrollState, firstItemHeight ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A single item in one fixed column, so the whole page scrolls as one cell.
            item {
                // Reading layoutInfo from the grid state recomposes this item when the viewport
                // changes. For example, 1600 px at density 2 gives a minimum of 800.dp.
                val layoutInfo = scrollState.layoutInfo
                // The single item is at least as tall as the viewport so the lower content sits at the bottom
                val viewportHeight =
                    with(LocalDensity.current) {
                        (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset).toDp()
                    }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = viewportHeight),
                    verticalArrangement = verticalArrangement,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reserves the firstItemHeight supplied by ScrollableLayoutWithHeader;
                    // requiredHeight keeps it from being squeezed by the column's constraints.
                    Spacer(Modifier.requiredHeight(firstItemHeight))
                    topContent()
                    // The weighted spacer takes whatever height is left between the minimum height
                    // and the two content blocks, pushing bottomContent down to the bottom of the
                    // viewport. If the content is taller than that minimum, the spacer gets no
                    // height and the grid scrolls instead.
                    Spacer(Modifier.weight(1f))
                    bottomContent()
                    // Keeps bottomContent footerHeight (64.dp by default) above the bottom of the
                    // item.
                    Spacer(Modifier.requiredHeight(footerHeight))
                }
            }
        }
    }
}
