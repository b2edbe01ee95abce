/*
 * Builds a full-width row, labelled with the 5 V output voltage string resource, that shows the
 * view model's 5 V rail reading in volts.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@Composable
internal fun LazyGridItemScope.RailVoltage5VItem(uiState: UIState) {
    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.output_voltage_5v),
        value = UiText.DynamicString(
            // Millivolts to volts, 3 digits
            value = buildString {
                // railVoltage_5V is scaled by 0.001f and formatted with thousands grouping and
                // three decimals in the default locale, so 5012 shows as "5.012 V".
                append(String.format("%,.3f", uiState.railVoltage_5V * 0.001f))
                append(" V")
            }
        )
    )
}
