/*
 * Shows the charge percentage as large display text, centred across the full width of its grid
 * cell.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.dorrilin.commonandroid.commonui.text.DisplayLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@Composable
internal fun LazyGridItemScope.ChargePercentageItem(uiState: UIState) {
    // The value is put into the string as it is, with no rounding or clamping, and a percent sign
    // is added, so a charge of 87 reads "87%".
    DisplayLarge(
        modifier = Modifier.fillMaxWidth(),
        text = UiText.DynamicString(value = "${uiState.chargePercentage}%"),
        textAlign = TextAlign.Center
    )
}
