/*
 * Builds a full-width row, labelled with the voltage string resource, that shows the view model's
 * voltage reading in volts.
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
internal fun LazyGridItemScope.VoltageItem(uiState: UIState) {
    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.voltage),
        value = UiText.DynamicString(
            // Millivolts to volts, 3 digits
            value = buildString {
                // With %,.3f, a reading of 3700 shows as "3.700 V" and 12600 as "12.600 V". A
                // group separator only appears at 1,000 V or more.
                append(String.format("%,.3f", uiState.voltage * 0.001f))
                append(" V")
            }
        )
    )
}
