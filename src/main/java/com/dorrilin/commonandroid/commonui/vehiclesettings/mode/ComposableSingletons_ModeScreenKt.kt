/*
 * Holds one shared instance of each composable block the mode screen uses, so the same function
 * objects are reused on every composition rather than built anew. Eleven of them, lambda_1 to
 * lambda_11, take a LazyGridItemScope and are added in that order as grid items by
 * ComposableSingletons_ModeScreenKt_4_1_1. lambda_12 takes a LazyGridState and a Dp and lays out
 * the grid. The numbering of the wrapped objects does not follow the field names: lambda_2 to
 * lambda_9 wrap _5 to _12, lambda_10 and lambda_11 wrap _2 and _3, and lambda_12 wraps _4.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp

/**
 * Every field is initialised once with the object, so each item lambda passed to the grid keeps
 * the same identity across recompositions.
 */
object `ComposableSingletons$ModeScreenKt` {
    /**
     * The first argument is the key that the wrapped object also passes to traceEventStart. Keep
     * the two equal when editing either. false is the tracked flag, set the same way for every
     * field here.
     */
    internal val lambda_1 =
        composableLambdaInstance(
            -820000291,
            false,
            ComposableSingletons_ModeScreenKt_1,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    /**
     * Wraps ComposableSingletons_ModeScreenKt_5, the mode summary text, and not _2. The cast gives
     * the item-content signature that LazyGridScope.item takes.
     */
    internal val lambda_2 =
        composableLambdaInstance(
            1601753468,
            false,
            ComposableSingletons_ModeScreenKt_5,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_3 =
        composableLambdaInstance(
            -271460069,
            false,
            ComposableSingletons_ModeScreenKt_6,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_4 =
        composableLambdaInstance(
            -2144673606,
            false,
            ComposableSingletons_ModeScreenKt_7,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_5 =
        composableLambdaInstance(
            277080153,
            false,
            ComposableSingletons_ModeScreenKt_8,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_6 =
        composableLambdaInstance(
            -1596133384,
            false,
            ComposableSingletons_ModeScreenKt_9,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_7 =
        composableLambdaInstance(
            825620375,
            false,
            ComposableSingletons_ModeScreenKt_10,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_8 =
        composableLambdaInstance(
            -1047593162,
            false,
            ComposableSingletons_ModeScreenKt_11,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_9 =
        composableLambdaInstance(
            1374160597,
            false,
            ComposableSingletons_ModeScreenKt_12,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    /**
     * From here on, the wrapped object numbers restart at _2, so lambda_10 is the drive explainer
     * text and lambda_11 is the 80 dp spacer.
     */
    internal val lambda_10 =
        composableLambdaInstance(
            813468785,
            false,
            ComposableSingletons_ModeScreenKt_2,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_11 =
        composableLambdaInstance(
            -1059744752,
            false,
            ComposableSingletons_ModeScreenKt_3,
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    /**
     * This is the only Function4 here, matching the LazyGridState and Dp parameters of
     * ComposableSingletons_ModeScreenKt_4. It is not one of the grid items.
     */
    internal val lambda_12 =
        composableLambdaInstance(
            -2113777982,
            false,
            ComposableSingletons_ModeScreenKt_4,
        ) as Function4<LazyGridState, Dp, Composer, Int, Unit>
}
