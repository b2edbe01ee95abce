/*
 * Holds shared, pre-built composable content lambdas so that each recomposition reuses the same
 * instance instead of allocating a new one. Most entries are made by composableLambdaInstance from
 * a fixed integer key, a tracked flag of false and a block object read from its INSTANCE field.
 * Each result is then cast to the composable function type its users expect, mostly content with a
 * LazyGridItemScope receiver. The object creates all values when it is first accessed, so callers
 * only read a property and need no setup order. One entry is a plain lambda that draws explanatory
 * text, and the last takes a grid state and a Dp instead of a grid item receiver.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Composable singletons for [ChargerScreenKt].
 *
 * Each entry wraps one of the screen's lambda classes in a composable lambda instance keyed by its group key.
 */
object `ComposableSingletons$ChargerScreenKt` {

    /**
     * The integer key gives this lambda a fixed group identity in the composition. Changing a key
     * makes Compose treat the content as new and drop any state remembered inside it, so each key
     * should stay as it is and stay distinct from the others. Passing false skips the tracking
     * that matters only when a lambda's block is replaced later, and these fixed instances never
     * replace theirs.
     */
    internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-1845704836, false, `ComposableSingletons$ChargerScreenKt$1`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    /**
     * The property number and the block's class suffix do not line up: lambda_2 uses suffix 12 and
     * lambda_3 uses suffix 21. Find each block by the class named on its own line rather than by
     * counting properties.
     */
    internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(293135037, false, `ComposableSingletons$ChargerScreenKt$12`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-1862992386, false, `ComposableSingletons$ChargerScreenKt$21`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(275847487, false, `ComposableSingletons$ChargerScreenKt$22`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-1880279936, false, `ComposableSingletons$ChargerScreenKt$23`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_6: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(258559937, false, `ComposableSingletons$ChargerScreenKt$24`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_7: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-1897567486, false, `ComposableSingletons$ChargerScreenKt$25`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_8: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(241272387, false, `ComposableSingletons$ChargerScreenKt$26`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_9: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-1914855036, false, `ComposableSingletons$ChargerScreenKt$27`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    /**
     * From here, suffixes 2 through 8 follow in order, one per property up to lambda_16.
     */
    internal val lambda_10: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-632312984, false, `ComposableSingletons$ChargerScreenKt$2`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_11: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1506526889, false, `ComposableSingletons$ChargerScreenKt$3`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_12: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-649600534, false, `ComposableSingletons$ChargerScreenKt$4`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_13: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1489239339, false, `ComposableSingletons$ChargerScreenKt$5`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_14: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-666888084, false, `ComposableSingletons$ChargerScreenKt$6`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_15: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1471951789, false, `ComposableSingletons$ChargerScreenKt$7`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_16: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-684175634, false, `ComposableSingletons$ChargerScreenKt$8`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    /**
     * Unlike its neighbours, this entry is an ordinary lambda with no key or wrapping instance. It
     * shows the charging_errors_explainer string resource as BodyRegular text in the theme's
     * primary colour.
     */
    internal val lambda_17: @Composable LazyGridItemScope.() -> Unit = {
        BodyRegular(
            text = UiText.StringResource(R.string.charging_errors_explainer),
            color = UBCOTheme.colors.primary,
        )
    }

    /**
     * The wrapped pattern resumes with suffixes 10 and 11. From lambda_20 on, suffixes 13 through
     * 19 follow in order.
     */
    internal val lambda_18: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-701463184, false, `ComposableSingletons$ChargerScreenKt$10`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_19: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1437376689, false, `ComposableSingletons$ChargerScreenKt$11`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_20: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1247213639, false, `ComposableSingletons$ChargerScreenKt$13`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_21: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-908913784, false, `ComposableSingletons$ChargerScreenKt$14`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_22: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1229926089, false, `ComposableSingletons$ChargerScreenKt$15`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_23: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-926201334, false, `ComposableSingletons$ChargerScreenKt$16`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_24: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1212638539, false, `ComposableSingletons$ChargerScreenKt$17`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_25: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(-943488884, false, `ComposableSingletons$ChargerScreenKt$18`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    internal val lambda_26: @Composable LazyGridItemScope.() -> Unit = composableLambdaInstance(1195350989, false, `ComposableSingletons$ChargerScreenKt$19`.INSTANCE) as @Composable LazyGridItemScope.() -> Unit

    /**
     * This is the only entry with a different shape: it takes a LazyGridState and a Dp as
     * parameters instead of running on a grid item receiver. Callers must supply both values, and
     * it cannot be passed where grid item content is expected.
     */
    internal val lambda_27: @Composable (LazyGridState, Dp) -> Unit = composableLambdaInstance(1633743927, false, `ComposableSingletons$ChargerScreenKt$20`.INSTANCE) as @Composable (LazyGridState, Dp) -> Unit
}
