/*
 * Renders the battery button as one lazy-grid item that shows the state's battery percentage.
 * Unless the composer skips the group, it remembers a BatteryButtonClick keyed on both the UI
 * state and the callback, then passes the aspect ratio, the percentage and that click to
 * BatteryButton. The click holds the state it was created with, so it has to be rebuilt when the
 * state changes; that is why both inputs feed the change check.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class BatteryButtonItem(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val buttonAspectRatio: Float,
    private val onBatteryClick: () -> Unit
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyGridItemScope, composer: Composer, dirty: Int) {
        // item {}
        // Skip when no input changed and the composer allows skipping
        if ((dirty and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1139648518,
                    dirty,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VehicleSettingsScreen.kt:275)"
                )
            }
            // Read each time the body runs, so the percentage stays current even when the stored
            // click is reused.
            val batteryPercentage = uiState.batteryPercentage
            composer.startReplaceableGroup(511388516)
            sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
            // The non-short-circuit or calls changed() for both inputs every time, so each
            // comparison always consumes its own slot.
            val inputsChanged = composer.changed(uiState) or composer.changed(onBatteryClick)
            var onClick = composer.rememberedValue()
            // A new wrapper is built on first composition (Composer.Empty) or when either input
            // changed.
            if (inputsChanged || onClick === Composer.Empty) {
                onClick = BatteryButtonClick(uiState, onBatteryClick)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            BatteryButton(buttonAspectRatio, batteryPercentage, onClick as () -> Unit, composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
