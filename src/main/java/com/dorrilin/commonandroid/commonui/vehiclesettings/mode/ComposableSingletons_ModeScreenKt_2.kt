/*
 * Shows the drive explainer body text in the theme's primary color. Through lambda_10, it is
 * placed after the drive heading and its 4 dp gap, and before the final 80 dp spacer.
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

internal object ComposableSingletons_ModeScreenKt_2 : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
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
        // The trace key matches the key of lambda_10. The closing traceEventEnd sits under the
        // same check.
        if (isTraceInProgress()) {
            traceEventStart(
                813468785,
                p2,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-10.<anonymous> (ModeScreen.kt:144)",
            )
        }
        // The text is passed as a resource id in UiText.StringResource, and the color is read from
        // the theme each time the body runs.
        BodyRegular(text = UiText.StringResource(R.string.drive_explainer), color = UBCOTheme.colors.primary, composer = p1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
