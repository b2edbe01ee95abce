/*
 * Shows a list of mixed items as swipeable pages inside a rounded white card, with a row of
 * indicator dots underneath. Each page's type picks its renderer: HomePagerItem or TipPagerItem.
 * The pager state created in the card is read both by the pager and by the dots, so the
 * highlighted dot follows the page being shown.
 */
package com.dorrilin.commonandroid.commonui.pagers

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Items that are neither HomePagerItem nor TipPagerItem produce an empty page but still get a dot.
 * onClick is passed only to tip pages.
 */
@Composable
fun CardPager(
    modifier: Modifier = Modifier,
    items: List<Any>,
    onClick: () -> Unit
) {
    // animateContentSize lets the card grow or shrink smoothly when the content's measured size
    // changes.
    Card(
        modifier = modifier.animateContentSize(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The page count is read through a lambda, so it follows items.size on each
            // recomposition, while the current page is kept across recompositions.
            val pagerState = rememberPagerState(pageCount = { items.size })
            // Built once and shared by every page, so all pages get the same width and 24dp side
            // inset.
            val itemModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
            ) { idx ->
                when (val item = items[idx]) {
                    is HomePagerItem -> HomePagerContent(itemModifier, item)
                    is TipPagerItem -> ConnectionTipsPagerContent(
                        itemModifier,
                        item
                    ) { onClick() }
                }
            }
            // Keeps a fixed 16dp gap between the pages and the dots, regardless of incoming
            // constraints.
            Spacer(Modifier.requiredHeight(16.dp))
            // Page indicator dots; the current page is drawn at full opacity
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // One dot per item, so dot count and page count always match.
                repeat(items.size) { idx ->
                    val color = if (pagerState.currentPage == idx)
                        UBCOTheme.colors.primary
                    else UBCOTheme.colors.primary.copy(0.5f)
                    // The padding comes before clip and size, so the 6dp gaps stay transparent and
                    // only the 8dp core is a circle. Each dot takes 20dp of width, so three items
                    // give a 60dp row.
                    Box(
                        Modifier
                            .padding(horizontal = 6.dp)
                            .clip(CircleShape)
                            .background(color)
                            .size(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * The preview shows one tip page and two home pages, so it renders three dots with the first
 * highlighted.
 */
@Preview
@Composable
fun CardPagerPreview() {
    UBCOTheme {
        CardPager(
            items = listOf(
                TipPagerItem(
                    index = 5,
                    title = stringResource(R.string.connection_tips),
                    body = stringResource(R.string.connection_tips_summary),
                    url = ""
                ),
                HomePagerItem(
                    drawableRes = R.drawable.charger,
                    header = "35%",
                    paragraph = "Your vehicle is 35%\ncharged.",
                    webLink = ""
                ),
                HomePagerItem(
                    drawableRes = R.drawable.runtime,
                    header = "Today 7:30 PM",
                    paragraph = "Next scheduled charging.",
                    webLink = ""
                )
            )
        ) {}
    }
}
