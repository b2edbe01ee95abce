/*
 * Draws a blank row that spans the full width and is exactly 16 dp tall. The mode screen grid adds
 * it through lambda_1, directly after the leading spacer whose height is set by the caller.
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
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_ModeScreenKt_1 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        p0: LazyGridItemScope,
        p1: Composer,
        p2: Int,
    ) {
        // The body is skipped only when p2 masked by 0x51 is exactly 0x10 and the Composer is
        // skipping. For example, p2 = 0x10 skips, but p2 = 0x11 masks to 0x11, so the spacer is
        // emitted again.
        if ((p2 and 0x51) == 0x10 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // The trace key matches the key of lambda_1. traceEventEnd below runs under the same
        // check, so the start and end calls stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -820000291,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-1.<anonymous> (ModeScreen.kt:86)",
            )
        }
        // requiredHeight holds the row at 16 dp whatever height constraint the grid cell gives.
        // fillMaxWidth stretches it across the grid's single column.
        Spacer(
            Modifier
                .fillMaxWidth()
                .requiredHeight(16.dp),
            p1,
            6,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
