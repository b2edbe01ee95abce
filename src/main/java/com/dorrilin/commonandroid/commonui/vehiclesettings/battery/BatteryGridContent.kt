/*
 * Fills a lazy grid with a fixed sequence of cells through a callable object that takes a
 * LazyGridScope and adds every item in one pass. Cells that show data wrap blocks built from
 * either firstItemHeight or uiState in keyed composable lambdas. The remaining cells come from the
 * ComposableSingletons$BatteryScreenKt instance and take nothing from this class. The grid shows
 * the cells in the order the item calls run.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Both values are fixed at construction: firstItemHeight reaches only the leading cell, and the
 * one uiState instance is handed to all twelve state-driven cells, so showing a new state requires
 * building a new BatteryGridContent.
 */
private class BatteryGridContent(
    private val firstItemHeight: Float,
    private val uiState: BatteryViewModel.UIState
) : Function1<LazyGridScope, Unit> {
    /**
     * Each item call appends one cell, and none passes a key, so the grid identifies cells by
     * position; inserting, removing or reordering a call shifts the identity of every cell after
     * it.
     */
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // Leading item, sized by firstItemHeight
            item(
                content = composableLambdaInstance(
                    -315505949,
                    true,
                    `BatteryScreenKt$BatteryScreenContent$1$2$1`(this@BatteryGridContent.firstItemHeight)
                ) as @Composable LazyGridItemScope.() -> Unit
            )

            // Cells from the singleton getters receive no argument from this class, so changes to
            // uiState or firstItemHeight do not reach them.
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_1$common_android_productionRelease`())
            // The integer is the key given to composableLambdaInstance and true marks the lambda
            // as tracked; all thirteen keys in this method differ, and the cast turns the returned
            // lambda into the content type that item accepts.
            item(content = composableLambdaInstance(1267954011, true, `BatteryScreenKt$BatteryScreenContent$1$2$2`(uiState)) as @Composable LazyGridItemScope.() -> Unit)
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_2$common_android_productionRelease`())

            // Three state-driven cells in a row, each wrapping its own block built from the same
            // uiState.
            item(content = composableLambdaInstance(-1934228003, true, `BatteryScreenKt$BatteryScreenContent$1$2$3`(uiState)) as @Composable LazyGridItemScope.() -> Unit)
            item(content = composableLambdaInstance(-1387835362, true, `BatteryScreenKt$BatteryScreenContent$1$2$4`(uiState)) as @Composable LazyGridItemScope.() -> Unit)
            item(content = composableLambdaInstance(-841442721, true, `BatteryScreenKt$BatteryScreenContent$1$2$5`(uiState)) as @Composable LazyGridItemScope.() -> Unit)

            // From here, most singleton cells sit directly before a state-driven cell, so moving
            // either one alone changes how the pair lines up in the grid.
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_4$common_android_productionRelease`())
            item(content = composableLambdaInstance(251342561, true, `BatteryScreenKt$BatteryScreenContent$1$2$6`(uiState)) as @Composable LazyGridItemScope.() -> Unit)

            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_5$common_android_productionRelease`())
            item(content = composableLambdaInstance(1591238406, true, `BatteryScreenKt$BatteryScreenContent$1$2$7`(uiState)) as @Composable LazyGridItemScope.() -> Unit)
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_6$common_android_productionRelease`())
            item(
                content = composableLambdaInstance(
                    -1610943608,
                    true,
                    `BatteryScreenKt$BatteryScreenContent$1$2$8`(uiState)
                ) as @Composable LazyGridItemScope.() -> Unit
            )
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_7$common_android_productionRelease`())

            item(
                content = composableLambdaInstance(
                    -518158326,
                    true,
                    `BatteryScreenKt$BatteryScreenContent$1$2$9`(uiState)
                ) as @Composable LazyGridItemScope.() -> Unit
            )
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_8$common_android_productionRelease`())

            item(content = composableLambdaInstance(574626956, true, `BatteryScreenKt$BatteryScreenContent$1$2$10`(uiState)) as @Composable LazyGridItemScope.() -> Unit)
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_9$common_android_productionRelease`())

            item(content = composableLambdaInstance(1667412238, true, `BatteryScreenKt$BatteryScreenContent$1$2$11`(uiState)) as @Composable LazyGridItemScope.() -> Unit)
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_10$common_android_productionRelease`())

            // Two singleton cells in a row with no state-driven cell between them.
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_11$common_android_productionRelease`())

            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_12$common_android_productionRelease`())
            item(
                content = composableLambdaInstance(
                    -1852640921,
                    true,
                    `BatteryScreenKt$BatteryScreenContent$1$2$12`(uiState)
                ) as @Composable LazyGridItemScope.() -> Unit
            )
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_13$common_android_productionRelease`())

            // Two more singleton cells in a row before the last state-driven cell.
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_14$common_android_productionRelease`())
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_15$common_android_productionRelease`())

            item(content = composableLambdaInstance(332929643, true, `BatteryScreenKt$BatteryScreenContent$1$2$13`(uiState)) as @Composable LazyGridItemScope.() -> Unit)
            // The sequence ends with a singleton cell, so appending new items after this call
            // leaves the positions of all existing cells unchanged.
            item(content = `ComposableSingletons$BatteryScreenKt`.INSTANCE.`getLambda_16$common_android_productionRelease`())
        }
    }
}
