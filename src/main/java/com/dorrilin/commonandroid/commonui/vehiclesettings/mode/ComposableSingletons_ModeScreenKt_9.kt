/*
 * Shows the neutral explainer body text in the theme's primary color. Through lambda_6, it is
 * placed after the neutral heading and its 4 dp gap, and before the 40 dp gap that leads to the
 * drive section.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_ModeScreenKt_9 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        p0: LazyGridItemScope,
        p1: Composer,
        p2: Int,
    ) {
        // The body is skipped only when p2 masked by 0x51 is exactly 0x10 and the Composer is
        // skipping. For example, p2 = 0x10 skips, but p2 = 0x11 masks to 0x11 and the text is
        // drawn again.
        if ((p2 and 0x51) == 0x10 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // The trace key matches the key of lambda_6. The closing traceEventEnd sits under the same
        // check.
        if (isTraceInProgress()) {
            traceEventStart(
                -1596133384,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-6.<anonymous> (ModeScreen.kt:118)",
            )
        }
        // The text is passed as a resource id in UiText.StringResource, and the color is read from
        // the theme each time the body runs.
        BodyRegular(text = UiText.StringResource(R.string.neutral_explainer), color = UBCOTheme.colors.primary, composer = p1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
