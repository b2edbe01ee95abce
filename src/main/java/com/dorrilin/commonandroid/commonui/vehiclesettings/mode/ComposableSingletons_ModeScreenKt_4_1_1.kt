/*
 * Builds the items of the mode screen grid, in order. The first item is a spacer with span 1 and
 * the caller's height. The eleven shared singletons, lambda_1 to lambda_11, follow in numeric
 * order. ComposableSingletons_ModeScreenKt_4 remembers one instance of this class per height and
 * passes it to LazyVerticalGrid as its content.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

/**
 * Only firstItemHeight is captured. Every other item comes from the shared singletons, so a height
 * change rebuilds only this builder and the first item's block.
 */
internal class ComposableSingletons_ModeScreenKt_4_1_1(
    private val firstItemHeight: Dp,
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
    /**
     * The parameter is the grid's LazyGridScope. Each item call appends one row in call order, so
     * reordering these calls reorders the screen.
     */
    override fun invoke(LazyVerticalGrid: LazyGridScope) {
        // This block captures firstItemHeight, so a new composableLambdaInstance is made on each
        // invoke and passed true as its tracked flag, unlike the shared singletons, which pass
        // false.
        LazyVerticalGrid.item(
            span = ComposableSingletons_ModeScreenKt_4_1_1_1,
            content = composableLambdaInstance(
                102768372,
                true,
                ComposableSingletons_ModeScreenKt_4_1_1_2(firstItemHeight),
            ),
        )
        // From here on, items alternate between spacers and text: 16 dp gap, summary, 24 dp gap,
        // neutral heading, 4 dp gap, neutral text, 40 dp gap, drive heading, 4 dp gap, drive text,
        // 80 dp gap.
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_1)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_2)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_3)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_4)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_5)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_6)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_7)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_8)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_9)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_10)
        LazyVerticalGrid.item(content = `ComposableSingletons$ModeScreenKt`.lambda_11)
    }
}
