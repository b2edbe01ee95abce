/*
 * Supplies the body for the fifth grid item lambda: a full-width spacer of 24 dp, taller than the
 * 16 dp gaps, with the same skip and tracing wrapper as the other spacer bodies.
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

internal object ComposableSingletons_StealthScreenKt5 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // Any change bits other than the masked value 0x10, or a composer that is not skipping,
        // make the spacer draw.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1990188887,
                    changed,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-5.<anonymous> (StealthScreen.kt:132)"
                )
            }
            // The 24 dp height is enforced by requiredHeight, so the parent's constraints cannot
            // shrink the gap.
            Spacer(Modifier.fillMaxWidth().requiredHeight(24.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
