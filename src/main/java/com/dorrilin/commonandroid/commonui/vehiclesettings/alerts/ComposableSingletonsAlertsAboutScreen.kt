/*
 * Holds ready-made composable content blocks as fields of one object, so each block is a single
 * shared lambda that is built once and reused. Five of the grid item blocks draw something: a back
 * button, an info icon, a centered description between two gaps, the about list wired with empty
 * callbacks, and a sort-by-runtime label. The other seven grid item blocks are empty. The last
 * field takes a grid state and a Dp and ignores both. The fields share no state, and each block
 * draws only when something invokes it.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

object `ComposableSingletons$AlertsAboutScreenKt` {
  /**
   * The LazyGridItemScope receiver lets this be passed straight in as grid item content, and the
   * empty onClick means the button does nothing from here.
   */
  internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = { BackIconButton(onClick = {}) }

  internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Info,
        contentDescription = null,
        tint = UBCOTheme.colors.primary,
        modifier = Modifier.then(Modifier.padding(horizontal = 4.dp)),
    )
  }

  internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = {
    Column(
        modifier =
            Modifier.then(Modifier.fillMaxWidth())
                .then(Modifier.padding(horizontal = 16.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Inside the column's 16dp side padding, the text gets 24dp of space above it and 8dp below
      // it.
      Gap(height = 24.dp)
      BodyRegular(text = UiText.StringResource(R.string.alerts_page_desc))
      Gap(height = 8.dp)
    }
  }

  /**
   * All six callbacks are empty lambdas, so no tap in the list rendered by this block has any
   * effect.
   */
  internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = {
    LazyAlertsAboutList(
        onBack = {},
        onRead = {},
        onSeeComponent = {},
        onAddNewService = {},
        onHideNewService = {},
        onClickService = {},
    )
  }

  internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = {
    BodyRegular(text = UiText.StringResource(R.string.alerts_page_current_alerts_sort_by_runtime))
  }

  /**
   * lambda_6 through lambda_12 compose nothing, so an item that uses one of them has no visible
   * content.
   */
  internal val lambda_6: @Composable LazyGridItemScope.() -> Unit = {}

  internal val lambda_7: @Composable LazyGridItemScope.() -> Unit = {}

  internal val lambda_8: @Composable LazyGridItemScope.() -> Unit = {}

  internal val lambda_9: @Composable LazyGridItemScope.() -> Unit = {}

  internal val lambda_10: @Composable LazyGridItemScope.() -> Unit = {}

  internal val lambda_11: @Composable LazyGridItemScope.() -> Unit = {}

  internal val lambda_12: @Composable LazyGridItemScope.() -> Unit = {}

  /**
   * This block matches a slot that passes a LazyGridState and a Dp, and it discards both
   * arguments.
   */
  internal val lambda_13: @Composable (LazyGridState, Dp) -> Unit = { _, _ -> }
}
