/*
 * Supplies the body for the fourth grid item lambda: a full-width message block on the theme's
 * blue block background. It shows an exclamation icon tinted blue and rotated, next to the stealth
 * message text. The block is skipped when the change bits allow it.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_StealthScreenKt4 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // Masking with 0x51 keeps three bits; only the value 0x10, together with a skipping
        // composer, skips the block.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -997675192,
                    changed,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-4.<anonymous> (StealthScreen.kt:119)"
                )
            }
            // A rotation of 180 degrees draws the icon upside down. The message goes in as a
            // resource so that it is read at display time, and changed = 286726 with mask0 = 0 are
            // passed unchanged as fixed flags.
            MessageBlock(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = UBCOTheme.colors.blueMessageBlock,
                iconResource = R.drawable.exclaimation,
                iconColor = UBCOTheme.colors.blue,
                iconRotation = 180.0f,
                message = UiText.StringResource(R.string.stealth_message_box_message),
                composer = composer,
                changed = 286726,
                mask0 = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
