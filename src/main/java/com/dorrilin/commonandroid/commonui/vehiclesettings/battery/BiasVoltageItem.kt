/*
 * Builds a full-width grid row, labelled with the bias voltage string resource, whose value is the
 * view model's bias voltage reading shown in volts.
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
internal fun LazyGridItemScope.BiasVoltageItem(uiState: UIState) {
    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.bias_voltage),
        value = UiText.DynamicString(
            // Millivolts to volts, 3 digits
            value = buildString {
                // The 0.001f factor and %,.3f give thousands grouping and three decimals in the
                // default locale, so 12345 becomes "12.345 V" and 1234567 becomes "1,234.567 V".
                append(String.format("%,.3f", uiState.biasVoltage * 0.001f))
                append(" V")
            }
        )
    )
}
