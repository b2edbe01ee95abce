/*
 * Shows caller-supplied grid content on a full-screen gray surface, with a page header drawn over
 * it at the top. After the header is laid out, its measured height is passed back into the content
 * lambda, along with a LazyGridState shared with the content. That same state turns on the
 * header's shadow through firstItemVisible, which calls isScrollingUp to compare successive scroll
 * positions.
 */
package com.dorrilin.commonandroid.commonui.layouts

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.systemBarsPadding
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.PageHeader
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The content lambda gets the grid state to attach to its grid and the header height in Dp, which
 * is 0.dp until the header has been laid out once.
 */
@Composable
fun ScrollableLayoutWithHeader(
    title: UiText,
    headerCloseButtonVisible: Boolean = true,
    headerCloseButtonIcon: Painter = painterResource(R.drawable.x_large),

    headerBluetoothIconVisible: Boolean = false,
    headerBluetoothSpinnerVisible: Boolean = false,
    onCloseClick: () -> Unit,
    content: @Composable (LazyGridState, Dp) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(UBCOTheme.colors.gray400)
            .systemBarsPadding(enabled = false)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Set from the header's layout callback; changing it recomposes content with the real
            // height.
            var firstItemHeight by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current

            val gridState = rememberLazyGridState()
            // Content is emitted before PageHeader, so inside this Box the header is drawn above
            // it.
            content(gridState, firstItemHeight)

            PageHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .systemBarsPadding(enabled = false)
                    .onGloballyPositioned { layoutCoordinates ->
                        firstItemHeight = with(density) {
                            // For example, 168 px at density 3.0 gives 56.dp.
                            layoutCoordinates.size.height.toDp()
                        }
                    },
                showCloseButton = headerCloseButtonVisible,
                closeButtonIcon = headerCloseButtonIcon,
                onCloseButtonClick = { onCloseClick() },
                pageTitle = title,

                bluetoothIconVisible = headerBluetoothIconVisible,
                bluetoothSpinnerVisible = headerBluetoothSpinnerVisible,

                shadowEnabled = gridState.firstItemVisible()
            )
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun LazyGridState.isScrollingUp(): Boolean {
    // Both remembered values are keyed on this state, so a new LazyGridState starts a fresh
    // comparison.
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    val isScrollingUp by remember(this) {
        derivedStateOf {
            // A changed index alone decides the direction: going from index 2 to 1 counts as up.
            // The pixel offset is compared only when the index is unchanged, and an equal offset
            // also counts as up.
            if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                previousScrollOffset >= firstVisibleItemScrollOffset
            }.also {
                // Writing the current position here makes each evaluation compare against the
                // previous one.
                previousIndex = firstVisibleItemIndex
                previousScrollOffset = firstVisibleItemScrollOffset
            }
        }
    }
    return isScrollingUp
}

/** True when the first visible item is scrolled by a non-zero offset. */
@SuppressLint("UnrememberedMutableState")
@Composable
fun LazyGridState.firstItemVisible(): Boolean {
    // Captured once per grid state and never reassigned; an index is at least 0, so the factor
    // previousIndex + 1 is at least 1.
    val previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    val isScrollingUp = isScrollingUp()
    // Neither branch's sign changes whether the value is zero: offset 12 with factor 4 gives -48
    // or 48, both non-zero.
    return if (isScrollingUp) {
        0f - firstVisibleItemScrollOffset * (previousIndex + 1)
    } else {
        firstVisibleItemScrollOffset * (previousIndex + 1) + 0f
    } != 0.0f
}
