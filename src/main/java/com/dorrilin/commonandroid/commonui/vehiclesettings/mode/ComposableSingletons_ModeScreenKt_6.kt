/*
 * Draws a blank row that spans the full width and is exactly 24 dp tall. Through lambda_3, it
 * separates the mode summary text from the neutral heading below it in the grid.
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

internal object ComposableSingletons_ModeScreenKt_6 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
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
        // The trace key matches the key of lambda_3. traceEventEnd runs under the same check, so
        // the start and end calls stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -271460069,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-3.<anonymous> (ModeScreen.kt:99)",
            )
        }
        // requiredHeight keeps this gap at exactly 24 dp under any cell constraint. fillMaxWidth
        // spans the single column.
        Spacer(
            Modifier
                .fillMaxWidth()
                .requiredHeight(24.dp),
            p1,
            6,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
