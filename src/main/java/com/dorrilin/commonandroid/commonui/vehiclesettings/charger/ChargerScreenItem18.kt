/*
 * Reads the when_finished_charging_items string array during composition and passes it to
 * ItemisedList as one lazy-grid cell, with prependHyphen off and a bullet as the symbol.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource

import com.dorrilin.commonandroid.R

/**
 * ChargerScreen item 18 — the "When finished charging" bulleted list.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem18() {
    ItemisedList(
        stringArrayResource(R.array.when_finished_charging_items),
        prependHyphen = false,
        symbol = "•"
    )
}
