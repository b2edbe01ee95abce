/*
 * Supplies the body for the eighth grid item lambda: one block of body text with the stealth
 * explainer string in the theme's primary color. The flags match those used for the summary text
 * in the animated body's true branch.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_StealthScreenKt8 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // As in the other grid bodies, the masked value 0x10 plus a skipping composer skips the
        // text; for example, 0x11 does not.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1472051678,
                    changed,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-8.<anonymous> (StealthScreen.kt:151)"
                )
            }
            // The explainer is passed as a resource wrapped in UiText, not as a string resolved
            // here, with changed = 64 and mask0 = 57.
            BodyRegular(
                text = UiText.StringResource(R.string.stealth_explainer),
                color = UBCOTheme.colors.primary,
                composer = composer,
                changed = 64,
                mask0 = 57
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
