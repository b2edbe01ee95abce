/*
 * Builds a scrollable connection tips screen in Compose. TipsScreen ties a TipsViewModel to the
 * stateless TipsScreenContent. Back presses and the close button both call onCloseClick on the
 * view model, and this file calls onClose only when the view model emits an OnClose event.
 * TipsScreenContent lays out a single-column grid of fixed items plus a card pager built from two
 * string arrays. BulletPointItem draws a numbered circle beside a line of text.
 */
package com.dorrilin.commonandroid.commonui.errors

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.pagers.CardPager
import com.dorrilin.commonandroid.commonui.pagers.TipPagerItem
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

import kotlinx.coroutines.delay

@Composable
fun TipsScreen(
    viewModel: TipsViewModel,
    onClose: (Tip?) -> Unit
) {
    // The back press is routed to the view model, so closing works the same way as the close
    // button.
    BackHandler {
        viewModel.onCloseClick()
    }

    // The constant key starts this collector once per entry into composition, and recomposition
    // does not restart it. Each OnClose event passes its possibly-null Tip to the caller.
    LaunchedEffect("ViewModelEvents") {
        viewModel.tipsViewModelEvents.collect {
            when (it) {
                is TipsViewModel.TipsViewModelEvents.OnClose -> {
                    onClose(it.tip)
                }

            }
        }
    }

    // Card pager clicks are passed an empty lambda here, so tapping a card has no effect on this
    // screen.
    TipsScreenContent(
        onCloseClick = { viewModel.onCloseClick() },
        onCardPagerItemClick = {}
    )
}

@Composable
fun TipsScreenContent(
    onCloseClick: () -> Unit,
    onCardPagerItemClick: () -> Unit,
) {
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.connection_tips),
        onCloseClick = onCloseClick
    ) { scrollState, firstItemHeight ->
        LaunchedEffect("startOnTop") {
            // After a 100 ms pause, the grid is reset to item 0 at offset 0, so the screen opens
            // at the top. The constant key keeps this to one run.
            delay(100)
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
            // This spacer reserves the firstItemHeight given by the layout, so the first real item
            // starts below that height.
            item {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(firstItemHeight)
                )
            }
            // The fixed items come from ComposableSingletonsTipsScreen. The order of these calls
            // is the order shown on screen, and the pager sits between lambda9 and lambda10.
            item(content = ComposableSingletonsTipsScreen.lambda1)
            item(content = ComposableSingletonsTipsScreen.lambda2)
            item(content = ComposableSingletonsTipsScreen.lambda3)
            item(content = ComposableSingletonsTipsScreen.lambda4)
            item(content = ComposableSingletonsTipsScreen.lambda5)
            item(content = ComposableSingletonsTipsScreen.lambda6)
            item(content = ComposableSingletonsTipsScreen.lambda7)
            item(content = ComposableSingletonsTipsScreen.lambda8)
            item(content = ComposableSingletonsTipsScreen.lambda9)
            item {
                // The bodies array needs at least as many entries as titles, because each title
                // reads bodies at the same position.
                val titles = stringArrayResource(R.array.connection_tips_pager_title_items)
                val bodies = stringArrayResource(R.array.connection_tips_pager_body_items)
                CardPager(
                    modifier = Modifier.fillMaxWidth(),
                    items = titles
                        .mapIndexed { index, title ->
                            TipPagerItem(
                                index = index + 1,
                                title = title,
                                body = bodies[index],
                                url = ""
                            )
                        },
                    onClick = onCardPagerItemClick
                )
            }
            item(content = ComposableSingletonsTipsScreen.lambda10)
            item(content = ComposableSingletonsTipsScreen.lambda11)
            item(content = ComposableSingletonsTipsScreen.lambda12)
        }
    }
}

/**
 * Draws one numbered row: a 32 dp orange circle, a 16 dp gap, then the text nudged down by 4 dp.
 */
@Composable
fun BulletPointItem(
    index: Int,
    text: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .requiredSize(32.dp)
                .background(color = UBCOTheme.colors.orange, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The displayed number is index plus one, so an index of 0 shows "1".
            BodyMedium(text = UiText.DynamicString((index + 1).toString()), color = UBCOTheme.colors.white)
        }
        Spacer(modifier = Modifier.requiredWidth(16.dp))
        BodyRegular(
            modifier = Modifier.padding(top = 4.dp),
            text = UiText.DynamicString(text),
        )
    }
}

/**
 * Renders the content inside the theme with no-op callbacks, so no view model is needed.
 */
@Preview
@Composable
fun TipsPreview() {
    UBCOTheme {
        TipsScreenContent(
            onCloseClick = {},
            onCardPagerItemClick = {}
        )
    }
}
