/*
 * Draws a blank row that spans the full width and is exactly 80 dp tall. Through lambda_11, it is
 * the last item in the mode screen grid and follows the drive explainer text.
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

internal object ComposableSingletons_ModeScreenKt_3 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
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
        // The trace key matches the key of lambda_11. traceEventEnd runs under the same check, so
        // the pair stays balanced.
        if (isTraceInProgress()) {
            traceEventStart(
                -1059744752,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-11.<anonymous> (ModeScreen.kt:151)",
            )
        }
        // requiredHeight holds the trailing row at 80 dp whatever the cell's constraints are,
        // which leaves that much scrollable space below the last text.
        Spacer(
            Modifier
                .fillMaxWidth()
                .requiredHeight(80.dp),
            p1,
            6,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
