/*
 * Shows the charger output voltage as one full-width DataRow, with the title taken from a string
 * resource.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

@Composable
fun LazyGridItemScope.ChargerOutputVoltageRow(uiState: BatteryViewModel.UIState) {
    // The raw value is multiplied by 0.001 and printed with three decimals and the default
    // locale's separators, so 54600 shows as 54.600 V.
    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.charger_output_voltage),
        value = UiText.DynamicString(String.format("%,.3f", uiState.chargerOutputVoltage * 0.001f) + " V"),
    )
}
