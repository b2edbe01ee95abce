/*
 * Reads the when_charging_items string array during composition and passes it to ItemisedList as
 * one lazy-grid cell, with prependHyphen turned off and a bullet character given as the symbol.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource

import com.dorrilin.commonandroid.R

/**
 * ChargerScreen item 14 — the "When charging" bulleted list.
 */
@Composable
private fun LazyGridItemScope.ChargerScreenItem14() {
    ItemisedList(
        stringArrayResource(R.array.when_charging_items),
        prependHyphen = false,
        symbol = "•"
    )
}
