/*
 * Picks between two animated blocks from the charging flag: the spaced charging item while
 * charging, and a shared composable lambda otherwise.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@Composable
internal fun LazyGridItemScope.ChargingStatusItem(uiState: UIState) {
    AnimatedVisibility(
        visible = uiState.isCharging,
        content = { ChargingItemContent(uiState) }
    )
    // Because the flags are opposite, one block animates out while the other animates in, so both
    // can briefly show.
    AnimatedVisibility(
        visible = !uiState.isCharging,
        content = ComposableSingletonsBatteryScreen.lambda_3
    )
}

