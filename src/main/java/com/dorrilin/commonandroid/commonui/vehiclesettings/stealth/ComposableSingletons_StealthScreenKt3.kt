/*
 * Supplies the body for the third grid item lambda: another full-width spacer of 16 dp, giving the
 * same output as the first body but under its own key and trace label.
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

internal object ComposableSingletons_StealthScreenKt3 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when the change bits masked with 0x51 equal 0x10 and the
        // composer is skipping; in that case skipToGroupEnd moves past the spacer's stored group
        // instead.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1544067833,
                    changed,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-3.<anonymous> (StealthScreen.kt:113)"
                )
            }
            // requiredHeight fixes the gap at 16 dp regardless of incoming constraints; the 6 is a
            // fixed flag value.
            Spacer(Modifier.fillMaxWidth().requiredHeight(16.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
