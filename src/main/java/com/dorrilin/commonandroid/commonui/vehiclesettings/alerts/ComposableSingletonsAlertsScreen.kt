/*
 * Keeps the alerts screen's composable blocks as fields of one object, so each is a single reused
 * lambda. The grid item blocks draw the page description at full width in the primary theme color,
 * an 8dp gap, a 24dp gap and the sort-by-runtime label.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

object ComposableSingletonsAlertsScreen {
  internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = {
    BodyRegular(
        modifier = Modifier.fillMaxWidth(),
        text = UiText.StringResource(R.string.alerts_page_desc),
        color = UBCOTheme.colors.primary,
    )
  }

  internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = { Gap(height = 8.dp) }

  internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = { Gap(height = 24.dp) }

  /**
   * Unlike the other fields, this block has no LazyGridItemScope receiver and draws nothing, so it
   * fits a plain composable slot.
   */
  internal val lambda_4: @Composable () -> Unit = {}

  internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = {
    BodyRegular(text = UiText.StringResource(R.string.alerts_page_current_alerts_sort_by_runtime))
  }
}
