package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@Composable
internal fun LazyGridItemScope.ChargingStatusItem(uiState: UIState) {
    // The two conditions are complementary: at rest exactly one block shows, and on a toggle
    // one animates out while the other animates in.
    AnimatedVisibility(
        visible = uiState.isCharging,
        content = { ChargingItemContent(uiState) }
    )
    AnimatedVisibility(
        visible = !uiState.isCharging,
        content = { ChargingSpacer() }
    )
}

// Holds the place of the charging row while not charging
@Composable
private fun AnimatedVisibilityScope.ChargingSpacer() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(24.dp)
    )
}
