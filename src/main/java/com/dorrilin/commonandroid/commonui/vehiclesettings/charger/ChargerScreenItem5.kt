/*
 * Lists every entry of the led_charger_lights_explainer_items string array in one lazy grid cell
 * through ItemisedList.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import com.dorrilin.commonandroid.R

@OptIn(ExperimentalFoundationApi::class)
internal object ChargerScreenItem5 {
    /**
     * Unlike the charger usage list, this call sets useBulletPoints = false and supplies
     * customBullet instead. Both arguments go to ItemisedList unchanged, along with the whole
     * array as title.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        ItemisedList(
            title = stringArrayResource(
                id = R.array.led_charger_lights_explainer_items
            ),
            useBulletPoints = false,
            customBullet = "\u2022"
        )
    }
}
