/*
 * Supplies the body for the sixth grid item lambda: a content heading showing the about string in
 * the theme's primary color. The heading is skipped when the masked change bits are 0x10 and the
 * composer permits skipping.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_StealthScreenKt6 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // For example, changed = 0x50 masks to 0x50 and is drawn, while changed = 0x10 on a
        // skipping composer is skipped.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    371584032,
                    changed,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-6.<anonymous> (StealthScreen.kt:138)"
                )
            }
            // The text is passed as a string resource wrapped in UiText, with fixed flag values
            // changed = 512 and mask0 = 1.
            ContentHeading(
                text = UiText.StringResource(R.string.about),
                color = UBCOTheme.colors.primary,
                composer = composer,
                changed = 512,
                mask0 = 1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
