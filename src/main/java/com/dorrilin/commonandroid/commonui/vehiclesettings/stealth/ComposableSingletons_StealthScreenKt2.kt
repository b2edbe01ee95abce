/*
 * Supplies the body for the animated lambda: it draws one line of body text in the theme's primary
 * color and picks the string from the Boolean target state. Unlike the grid bodies, it has no skip
 * check, so the body runs on every call.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_StealthScreenKt2 : Lambda<Unit>(4), Function4<AnimatedVisibilityScope, Boolean, Composer, Int, Unit> {
    override fun invoke(animatedContent: AnimatedVisibilityScope, targetState: Boolean, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1765881041,
                changed,
                -1,
                "com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.ComposableSingletons\$StealthScreenKt.lambda-2.<anonymous> (StealthScreen.kt:98)"
            )
        }
        // The animated target state picks which stealth summary text is shown
        if (targetState) {
            // Each branch opens its own replaceable group with a distinct key, so the composer
            // treats the two texts as separate content when the state flips. The group must be
            // closed before the branch ends.
            composer.startReplaceableGroup(2086703087)
            BodyRegular(
                text = UiText.StringResource(R.string.stealth_summary),
                color = UBCOTheme.colors.primary,
                composer = composer,
                changed = 64,
                mask0 = 57
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(2086703324)
            // Here the string is resolved immediately through stringResource and wrapped as a
            // dynamic string, whereas the true branch passes the resource itself. The changed
            // argument differs between the branches (64 here versus 0), while mask0 is 57 in both.
            BodyRegular(
                text = UiText.DynamicString(stringResource(R.string.stealth_summary_gen4, composer, 0)),
                color = UBCOTheme.colors.primary,
                composer = composer,
                changed = 0,
                mask0 = 57
            )
            composer.endReplaceableGroup()
        }
        // The end event is emitted only if tracing is on at this point, mirroring the start check.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
