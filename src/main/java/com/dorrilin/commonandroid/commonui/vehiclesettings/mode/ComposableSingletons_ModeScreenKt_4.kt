/*
 * Lays out the mode screen as a single-column LazyVerticalGrid driven by the given LazyGridState
 * and padded with the theme's start/end padding. Its first row is a blank spacer of the given
 * height. The code first records in a dirty mask whether each argument changed. It skips the whole
 * body when that mask and the Composer allow. Otherwise it remembers a
 * ComposableSingletons_ModeScreenKt_4_1_1 content builder keyed on the height and passes it to the
 * grid.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.sourceInformation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_ModeScreenKt_4 :
    Lambda<Unit>(4),
    Function4<LazyGridState, Dp, Composer, Int, Unit> {
    override fun invoke(
        p0: LazyGridState,
        p1: Dp,
        p2: Composer,
        p3: Int,
    ) {
        // The low bits of dirty record whether the state changed, bits masked by 0x70 record
        // whether the height changed, and any flags the caller already set in p3 are kept.
        var dirty = p3
        // The state is compared only when the caller gave no flag for it. 4 means changed and 2
        // means unchanged.
        if ((p3 and 0x0000000E) == 0) {
            dirty = dirty or (
                if (p2.changed(p0)) {
                    0x00000004
                } else {
                    0x00000002
                }
            )
        }
        // The height is compared by its float value only when the caller left its bits empty. 0x20
        // means changed and 0x10 means unchanged.
        if ((p3 and 0x00000070) == 0) {
            dirty = dirty or (
                if (p2.changed(p1.value)) {
                    0x00000020
                } else {
                    0x00000010
                }
            )
        }
        // The body is skipped only when dirty masked by 0x2DB equals 0x92 and the Composer is
        // skipping. This code never adds 0x80, so that bit must come from p3. For example, p3 =
        // 0x80 with both arguments unchanged gives 2 | 0x10 | 0x80 = 0x92, which skips. p3 = 0
        // gives 0x12, so the body always runs.
        if ((dirty and 0x2DB) != 0x92 || !p2.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2113777982,
                    dirty,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ComposableSingletons${'$'}ModeScreenKt.lambda-12.<anonymous> (ModeScreen.kt:70)",
                )
            }
            val firstItemHeight = p1
            // Grid content is remembered and only rebuilt when the first item height changes.
            p2.startReplaceableGroup(1157296644)
            sourceInformation(p2, "CC(remember)P(1):Composables.kt#9igjgp")
            // changed(firstItemHeight) must be called on every pass, even when a value is already
            // remembered, so that the Composer's comparison slots stay in step.
            val changed = p2.changed(firstItemHeight)
            var content = p2.rememberedValue()
            // Composer.Empty means nothing has been stored yet, so the first composition always
            // builds the content. After that, a new builder is made only when the height changes,
            // and the grid otherwise gets the same instance.
            if (changed || content == Composer.Empty) {
                content = ComposableSingletons_ModeScreenKt_4_1_1(firstItemHeight)
                p2.updateRememberedValue(content)
            }
            // This must pair with startReplaceableGroup above, or later groups in this Composer
            // would be read from the wrong position.
            p2.endReplaceableGroup()
            // GridCells.Fixed(1) gives one column, so every item takes a full row and they stack
            // vertically with no spacing between them.
            LazyVerticalGrid(
                GridCells.Fixed(1),
                Modifier
                    .fillMaxWidth()
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                state = p0,
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = content as LazyGridScope.() -> Unit,
                composer = p2,
                (
                    ((dirty shl 6) and 0x00000380) or 0x001B0000
                ),
                408,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p2.skipToGroupEnd()
        }
    }
}
