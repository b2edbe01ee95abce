/*
 * Wraps TroubleshootingTips as a grid item, so the grid content can place it after GapOne.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyGridItemScope.AlertsTroubleshootingTipsItem() {
    TroubleshootingTips()
}
