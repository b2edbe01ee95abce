/*
 * Draws the leading blank row of the mode screen grid. Its height is captured when
 * ComposableSingletons_ModeScreenKt_4_1_1 creates it, and its width fills the grid's single
 * column. A different height produces a new instance rather than changing this one.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

/**
 * The height is fixed for the life of the instance. ComposableSingletons_ModeScreenKt_4 remembers
 * its builder keyed on this value, so a change creates a fresh instance.
 */
internal class ComposableSingletons_ModeScreenKt_4_1_1_2(
    private val firstItemHeight: Dp,
) : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        p0: LazyGridItemScope,
        p1: Composer,
        p2: Int,
    ) {
        // The body is skipped only when p2 masked by 0x51 is exactly 0x10 and the Composer is
        // skipping. For example, p2 = 0x10 skips, but p2 = 0x11 masks to 0x11, so the spacer is
        // drawn again.
        if ((p2 and 0x51) == 0x10 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                102768372,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-12.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ModeScreen.kt:80)",
            )
        }
        // The height comes from the captured value and not a constant, and 0 is passed as Spacer's
        // flag argument here, where the fixed-height spacers pass 6. requiredHeight applies the
        // value whatever the cell constraints are. A height of 0 dp gives an empty first row.
        Spacer(
            Modifier
                .fillMaxWidth()
                .requiredHeight(firstItemHeight),
            p1,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
