/*
 * Shows the battery charge as a vertical battery indicator in one grid cell, filled from the view
 * model's charge percentage.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.commonui.indicators.VerticalBatteryIndicator
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@Composable
internal fun LazyGridItemScope.BatteryIndicatorItem(uiState: UIState) {
    // chargePercentage is converted with toFloat before it reaches the indicator, so 42 is passed
    // as 42.0.
    VerticalBatteryIndicator(
        percentage = uiState.chargePercentage.toFloat()
    )
}
