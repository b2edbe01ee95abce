/*
 * Draws a blank row that spans the full width and is exactly 40 dp tall. Through lambda_7, it
 * separates the neutral explainer text from the drive heading that follows it in the grid.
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

internal object ComposableSingletons_ModeScreenKt_10 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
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
        // The trace key matches the key of lambda_7. The closing traceEventEnd sits under the same
        // check, so the two calls stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                825620375,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-7.<anonymous> (ModeScreen.kt:125)",
            )
        }
        // requiredHeight forces the 40 dp height even if the cell's constraints differ. This is
        // the largest gap before the last 80 dp spacer.
        Spacer(
            Modifier
                .fillMaxWidth()
                .requiredHeight(40.dp),
            p1,
            6,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
