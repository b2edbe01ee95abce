/*
 * Supplies the composable content for a troubleshooting screen's scrolling list. Eight item
 * lambdas each forward to an AlertsTroubleshootingScreenLambda value, and lambda_9 places all
 * eight, in fixed order, into a one-column LazyVerticalGrid. The caller owns the LazyGridState and
 * the vertical gap, so scroll position and spacing come from outside and are passed straight
 * through to the grid.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
  This file contains sub-Composables that belong to various parent Composables of the [AlertsTroubleshootingScreen].
*/

@Suppress("ktlint")
object `ComposableSingletons$AlertsTroubleshootingScreenKt` {
    /**
      Lambda functions to generate Composables that are at the root of the
      [LazyVerticalGrid] for the [AlertsTroubleshootingScreen].
    */
    internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda1
    internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda2

    internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda3
    internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda4

    internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda5
    internal val lambda_6: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda6

    internal val lambda_7: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda7
    internal val lambda_8: @Composable LazyGridItemScope.() -> Unit = AlertsTroubleshootingScreenLambda8

    /**
     * With GridCells.Fixed(1) each item fills a full-width row, so verticalSpacing is the only gap
     * that shows between items. For example, 12.dp across eight items gives seven gaps, 84.dp in
     * all. Because remember is keyed only on verticalSpacing, passing a new scrollState keeps the
     * cached content block.
     */
    internal val lambda_9: @Composable (LazyGridState, Dp) -> Unit = { scrollState: LazyGridState, verticalSpacing: Dp ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier.fillMaxWidth().padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            // Grid content is rebuilt only when the spacing value changes
            content = remember<LazyGridScope.() -> Unit>(verticalSpacing) {
                {
                    // Each item is added without a key, so the grid identifies it by its position:
                    // lambda_1 is item 0 and lambda_8 is item 7. Inserting or reordering calls
                    // here changes both the on-screen order and which position-based item state
                    // goes with which item.
                    item { lambda_1() }
                    item { lambda_2() }
                    item { lambda_3() }
                    item { lambda_4() }
                    item { lambda_5() }
                    item { lambda_6() }
                    item { lambda_7() }
                    item { lambda_8() }
                }
            }
        )
    }
}
