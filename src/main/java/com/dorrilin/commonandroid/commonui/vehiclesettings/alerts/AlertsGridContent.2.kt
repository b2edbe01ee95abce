/*
 * Lays out the alerts information screen as a single-column lazy grid built from separate item
 * lambdas, in order: a top spacer, the title, the section one body, the section two explanation,
 * five extra items and a help card, with gap items between them. The caller owns the LazyGridState
 * and supplies firstItemHeight, so it can read the scroll position and size the top spacer.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
internal fun AlertsGridContent(
    scrollState: LazyGridState,
    firstItemHeight: Dp,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        modifier = Modifier
            .fillMaxWidth()
            .padding(UBCOTheme.dimens.defaultStartEndPadding),
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Top spacer sized from the first item's height plus the grid spacing
        item {
            // Because the grid also adds 16 dp between items, the title starts firstItemHeight +
            // 32 dp below the padded top; with a 40 dp first item that is 72 dp.
            Gap(height = firstItemHeight + 16.dp)
        }

        item(content = AlertsTitleItem)

        // sec 1
        item(content = AlertsBodyItem)

        // An 8 dp gap item between two 16 dp spacings puts 40 dp between the sections.
        item(content = AlertsGapItemFirst)

        // sec 2
        item(content = AlertsTypeExplanationItem)

        item(content = AlertsGapItemSecond)

        item(content = AlertsExtraItemFirst)

        item(content = AlertsExtraItemSecond)

        item(content = AlertsExtraItemThird)

        item(content = AlertsExtraItemFourth)

        item(content = AlertsExtraItemFifth)

        item(content = AlertsHelpCardItem)

        item(content = AlertsGapItemThird)
    }
}
