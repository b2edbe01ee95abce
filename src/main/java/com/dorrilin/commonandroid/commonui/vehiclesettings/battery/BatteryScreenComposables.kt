/*
 * Holds fixed composable lambdas in one object, so each is created once and can be passed wherever
 * a matching receiver scope is expected. Most are full-width spacers of a fixed height that set
 * vertical gaps between items; the rest draw a cell-voltage heading, a two-column caption row, and
 * a battery screen filled with hard-coded state. All but two take a LazyGridItemScope receiver, so
 * they can be used only as lazy grid item content. lambda_3 needs an AnimatedVisibilityScope, and
 * lambda_17 needs no receiver. None of them reads or shares state.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorrilin.bleandroid.models.CellVoltages
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText

/**
 * Every member is an immutable val, so repeated use hands back the same lambda instance.
 */
object ComposableSingletonsBatteryScreen {

    /**
     * requiredHeight fixes the height at exactly 24dp even when the grid offers tighter or looser
     * constraints, so the gap does not shrink or stretch.
     */
    internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(24.dp)
        )
    }

    internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(8.dp)
        )
    }

    /**
     * Same 24dp gap as lambda_1, but its AnimatedVisibilityScope receiver lets it be used only
     * inside animated-visibility content.
     */
    internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(24.dp)
        )
    }

    /**
     * lambda_4 through lambda_9 are identical 16dp spacers, each a separate instance.
     */
    internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(16.dp)
        )
    }

    internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(16.dp)
        )
    }

    internal val lambda_6: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(16.dp)
        )
    }

    internal val lambda_7: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(16.dp)
        )
    }

    internal val lambda_8: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(16.dp)
        )
    }

    internal val lambda_9: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(16.dp)
        )
    }

    /**
     * The 42dp gap is the second largest here; only lambda_16 at 80dp is taller.
     */
    internal val lambda_10: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(42.dp)
        )
    }

    /**
     * Heading text comes from a string resource wrapped in UiText, so it is resolved when composed
     * rather than stored as a fixed string.
     */
    internal val lambda_11: @Composable LazyGridItemScope.() -> Unit = {
        ContentHeading(
            text = UiText.StringResource(R.string.battery_cell_voltage)
        )
    }

    internal val lambda_12: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(8.dp)
        )
    }

    internal val lambda_13: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(24.dp)
        )
    }

    /**
     * Caption row for the cell list, with the cells label on the left and the voltage label on the
     * right.
     */
    internal val lambda_14: @Composable LazyGridItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) on both texts splits the row in half; for example, a 360dp row gives each
            // text a 180dp slot. wrapContentWidth(Start) keeps this label at the left edge of its
            // half.
            BodyRegular(
                modifier = Modifier
                    .weight(1.0f)
                    .wrapContentWidth(Alignment.Start),
                text = UiText.StringResource(R.string.cells),
                textAlign = TextAlign.Left
            )
            // wrapContentWidth(End) pushes this label to the right edge of its half, so the two
            // labels sit at opposite ends of the row.
            BodyRegular(
                modifier = Modifier
                    .weight(1.0f)
                    .wrapContentWidth(Alignment.End),
                text = UiText.StringResource(R.string.voltage),
                textAlign = TextAlign.Right
            )
        }
    }

    internal val lambda_15: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(8.dp)
        )
    }

    internal val lambda_16: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(80.dp)
        )
    }

    /**
     * Renders the full battery content with fixed state: two positional values, 5 and false, plus
     * six equal readings of 2345. The update callback returns Unit and does nothing, so
     * interaction changes no state.
     */
    internal val lambda_17: @Composable () -> Unit = {
        BatteryScreenContent(
            BatteryViewModel.UIState(
                5,
                false,
                cellVoltages = CellVoltages(
                    listOf(2345, 2345, 2345, 2345, 2345, 2345)
                )
            ),
            { Unit }
        )
    }
}
