/*
 * Builds the alerts troubleshooting page in a lazy vertical grid as a fixed sequence of single
 * items, from top to bottom. The class is a (LazyGridScope) -> Unit, so an instance can be passed
 * wherever grid content is expected. Each invoke adds every item in the order written, so
 * reordering the calls reorders the screen.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.dp

internal class AlertsTroubleshootingGridContent(
    private val firstItemHeight: Float
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // Leading space of the first item's height plus 16dp
        lazyVerticalGrid.item {
            Gap(height = (firstItemHeight + 16).dp)
        }

        // Two item contents come from ComposableSingletonsAlertsTroubleshootingScreen and sit just
        // before the section-two block.
        lazyVerticalGrid.item(content = ComposableSingletonsAlertsTroubleshootingScreen.lambda_1)
        lazyVerticalGrid.item(content = ComposableSingletonsAlertsTroubleshootingScreen.lambda_2)
        lazyVerticalGrid.item {
            Gap(height = 8.dp)
        }
        lazyVerticalGrid.item {
            AlertsTroubleshootingSectionTwo()
        }
        lazyVerticalGrid.item {
            AlertsTroubleshootingGapOne()
        }
        lazyVerticalGrid.item {
            AlertsTroubleshootingTipsItem()
        }
        lazyVerticalGrid.item {
            AlertsTroubleshootingGapTwo()
        }
        lazyVerticalGrid.item {
            AlertsTroubleshootingHelpCard()
        }
        lazyVerticalGrid.item {
            AlertsTroubleshootingGapThree()
        }
    }
}
