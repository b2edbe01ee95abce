/*
 * Holds nine composable lambdas, each built once from a stateless singleton object that supplies
 * its body, so every reader of a field gets the same instance across recompositions. Eight take a
 * LazyGridItemScope and fit grid item slots, drawing spacers, a heading, body text or a message
 * block. One takes an AnimatedVisibilityScope plus a Boolean target state and picks between two
 * texts. All nine are created together, in declaration order, the first time the object is
 * accessed.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

// Shared, non-capturing composable lambdas used by the stealth screen
object ComposableSingletons_StealthScreenKt {

    /**
     * Each field pairs a fixed key, which its body object also passes to traceEventStart, with
     * tracking turned off; the cast narrows the returned lambda to the arity that body implements.
     * Changing a key here without changing it in the body leaves trace events reported under a
     * different key.
     */
    internal val lambda_1: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1658114181,
        false,
        ComposableSingletons_StealthScreenKt1
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    /**
     * The only four-argument entry: the extra Boolean is the target state supplied by the caller,
     * and the body chooses its text from it.
     */
    internal val lambda_2: Function4<AnimatedVisibilityScope, Boolean, Composer, Int, Unit> = composableLambdaInstance(
        -1765881041,
        false,
        ComposableSingletons_StealthScreenKt2
    ) as Function4<AnimatedVisibilityScope, Boolean, Composer, Int, Unit>

    internal val lambda_3: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1544067833,
        false,
        ComposableSingletons_StealthScreenKt3
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    /**
     * Body draws the message block; the other grid fields draw spacers, a heading or body text.
     */
    internal val lambda_4: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -997675192,
        false,
        ComposableSingletons_StealthScreenKt4
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_5: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1990188887,
        false,
        ComposableSingletons_StealthScreenKt5
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_6: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        371584032,
        false,
        ComposableSingletons_StealthScreenKt6
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_7: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1597249825,
        false,
        ComposableSingletons_StealthScreenKt7
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_8: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1472051678,
        false,
        ComposableSingletons_StealthScreenKt8
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    /**
     * Last of the spacer bodies, and the tallest at 80 dp.
     */
    internal val lambda_9: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -451282551,
        false,
        ComposableSingletons_StealthScreenKt9
    ) as Function3<LazyGridItemScope, Composer, Int, Unit>
}
