/*
 * Gives the leading grid item a span of one cell. With the grid's single fixed column, that fills
 * the whole row. The span scope argument is not read.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons_ModeScreenKt_4_1_1_1 : Lambda<GridItemSpan>(1), Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(p0: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(1)
}
