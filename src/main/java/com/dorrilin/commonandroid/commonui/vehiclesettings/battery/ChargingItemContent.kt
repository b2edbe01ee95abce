/*
 * Places the charging item between two full-width spacers inside an animated visibility block. The
 * spacers give it 19 dp of space above and 35 dp below.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@Composable
internal fun AnimatedVisibilityScope.ChargingItemContent(uiState: UIState) {
    // requiredHeight keeps the gap at 19 dp even if the parent's constraints would allow another
    // height.
    Spacer(
        modifier = Modifier.fillMaxWidth().requiredHeight(19.dp),
    )
    // Only the isCharging flag reaches ChargingItem. During an exit animation this content is
    // still drawn, and the flag can already be false by then.
    ChargingItem(
        isCharging = uiState.isCharging,
    )
    Spacer(
        modifier = Modifier.fillMaxWidth().requiredHeight(35.dp),
    )
}
