/*
 * Shows the battery temperature in whole degrees Celsius as a full-width row with the battery
 * temperature label.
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
internal fun LazyGridItemScope.TemperatureItem(uiState: UIState) {
    val temp = uiState.temperature
    // %d takes an integral value, so no decimals are shown: 25 becomes "25" and -5 becomes "-5".
    val tempStr = String.format("%d", temp)

    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.battery_temperature),
        value = UiText.DynamicString(
            value = "${tempStr}\u00B0C"
        )
    )
}
