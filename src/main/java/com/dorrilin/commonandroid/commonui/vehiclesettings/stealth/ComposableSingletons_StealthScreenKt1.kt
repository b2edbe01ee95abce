/*
 * Supplies the body for the first grid item lambda: a full-width spacer with a fixed height of 16
 * dp, wrapped in optional tracing, with a skip path for calls where nothing has changed.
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

internal object ComposableSingletons_StealthScreenKt1 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // The body is dropped only when the masked change bits come out as exactly 0x10 and the
        // composer allows skipping; for example, changed = 0x10 skips, while 0x11 masks to 0x11
        // and draws.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1658114181,
                    changed,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-1.<anonymous> (StealthScreen.kt:91)"
                )
            }
            // requiredHeight keeps 16 dp even if the parent's constraints ask for something else.
            Spacer(Modifier.fillMaxWidth().requiredHeight(16.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
