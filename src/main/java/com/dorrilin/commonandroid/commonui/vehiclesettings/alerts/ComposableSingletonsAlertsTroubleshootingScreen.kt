/*
 * Stores two grid item blocks for the troubleshooting screen as fields of one object: the first
 * section's body text in the primary theme color, and the troubleshooting guide.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

object ComposableSingletonsAlertsTroubleshootingScreen {
  internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = {
    BodyRegular(
        color = UBCOTheme.colors.primary,
        text = UiText.StringResource(R.string.alerts_troubleshooting_sec1_body),
    )
  }

  /**
   * TroubleshootingGuide is called with no arguments, so nothing from the grid item scope reaches
   * it.
   */
  internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = { TroubleshootingGuide() }
}
