/*
 * Shows the largest cell imbalance from the UI state as one full-width DataRow, with the title
 * taken from a string resource.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

@Composable
fun LazyGridItemScope.MaxCellImbalanceRow(uiState: BatteryViewModel.UIState) {
    // The value is multiplied by 0.001 and printed with three decimals, so 25 shows as 0.025 V.
    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.max_cell_imbalance),
        value = UiText.DynamicString(String.format("%,.3f", uiState.maxCellImbalance * 0.001f) + " V"),
    )
}
