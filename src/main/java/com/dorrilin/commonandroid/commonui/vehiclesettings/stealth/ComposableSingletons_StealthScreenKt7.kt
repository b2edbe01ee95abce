/*
 * Supplies the body for the seventh grid item lambda: the smallest spacer, full width and 4 dp
 * high, with the shared skip check and tracing wrapper.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_StealthScreenKt7 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // The body is skipped only if the masked bits equal 0x10 and the composer reports that it
        // is skipping; otherwise the spacer is emitted.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1597249825,
                    changed,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-7.<anonymous> (StealthScreen.kt:145)"
                )
            }
            // The 4 dp height set by requiredHeight holds even under looser or tighter parent
            // constraints.
            Spacer(Modifier.fillMaxWidth().requiredHeight(4.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
