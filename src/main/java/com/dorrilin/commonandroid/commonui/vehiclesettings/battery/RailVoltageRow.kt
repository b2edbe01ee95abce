/*
 * Shows the 12 V rail voltage from the UI state as one full-width DataRow, with the title taken
 * from a string resource.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

@Composable
fun LazyGridItemScope.RailVoltageRow(uiState: BatteryViewModel.UIState) {
    // The value is multiplied by 0.001 and printed with three decimals, so 12800 shows as 12.800
    // V. The comma format adds a grouping separator from 1000 V upward.
    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.output_voltage_12v),
        value = UiText.DynamicString(String.format("%,.3f", uiState.railVoltage_12V * 0.001f) + " V"),
    )
}
