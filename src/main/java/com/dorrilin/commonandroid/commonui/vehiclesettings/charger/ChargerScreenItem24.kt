/*
 * Shows the charger usage entries as a bulleted list in one lazy grid cell, using every entry of
 * the charger_using_your_charger_items string array.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import com.dorrilin.commonandroid.R

@OptIn(ExperimentalFoundationApi::class)
internal object ChargerScreenItem24 {
    /**
     * stringArrayResource resolves the array during composition for the current configuration, so
     * a locale change gives translated entries. The whole array is passed as title, with
     * useBulletPoints = true.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        ItemisedList(
            title = stringArrayResource(
                id = R.array.charger_using_your_charger_items
            ),
            useBulletPoints = true
        )
    }
}
