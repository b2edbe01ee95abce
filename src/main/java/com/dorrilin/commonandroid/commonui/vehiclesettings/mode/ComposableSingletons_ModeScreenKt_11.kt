/*
 * Shows the "drive" section heading in the theme's primary color. Through lambda_8, it is placed
 * after the 40 dp gap and before the 4 dp spacer and the drive explainer text.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_ModeScreenKt_11 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        p0: LazyGridItemScope,
        p1: Composer,
        p2: Int,
    ) {
        // The body is skipped only when p2 masked by 0x51 is exactly 0x10 and the Composer is
        // skipping. For example, p2 = 0x10 skips the heading, but p2 = 0x11 gives 0x11, so it is
        // drawn again.
        if ((p2 and 0x51) == 0x10 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // The trace key matches the key of lambda_8, and the closing traceEventEnd sits under the
        // same isTraceInProgress check.
        if (isTraceInProgress()) {
            traceEventStart(
                -1047593162,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-8.<anonymous> (ModeScreen.kt:131)",
            )
        }
        // The heading gets the resource id wrapped in UiText.StringResource, not a plain String,
        // together with the current theme's primary color.
        ContentHeading(
            text = UiText.StringResource(R.string.drive),
            color = UBCOTheme.colors.primary,
            composer = p1,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
