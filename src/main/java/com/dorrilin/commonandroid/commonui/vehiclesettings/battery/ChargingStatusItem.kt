package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@JvmInline
internal value class ChargingStatusItem(private val uiState: UIState) {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        // The two conditions are complementary: at rest exactly one block shows, and on a toggle
        // one animates out while the other animates in.
        AnimatedVisibility(
            visible = uiState.isCharging,
            content = { with(ChargingItemContent(uiState)) { invoke() } }
        )
        AnimatedVisibility(
            visible = !uiState.isCharging,
            content = { ChargingSpacer() }
        )
    }
}
