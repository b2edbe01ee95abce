/*
 * Renders the charger button as one lazy-grid item. It passes the state's charging value, the
 * aspect ratio and a remembered ChargerButtonClick to ChargerButton. The click wrapper is keyed
 * only on the callback, so a new charging value updates the button without replacing its click
 * instance. When the composer may skip and the item's flags show no change, the whole group is
 * skipped and ChargerButton is not called.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ChargerButtonItem(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val buttonAspectRatio: Float,
    private val onChargerClick: () -> Unit
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyGridItemScope, composer: Composer, dirty: Int) {
        // item {}
        // Skip when no input changed and the composer allows skipping
        if ((dirty and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1023146706,
                    dirty,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VehicleSettingsScreen.kt:287)"
                )
            }
            // This value is read outside the remember group and is not a key, so changes reach the
            // button directly and not through the wrapper.
            val charging = uiState.charging
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val clickChanged = composer.changed(onChargerClick)
            var onClick = composer.rememberedValue()
            // Composer.Empty marks an unset slot, so the first composition always builds the
            // wrapper.
            if (clickChanged || onClick === Composer.Empty) {
                onClick = ChargerButtonClick(onChargerClick)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ChargerButton(buttonAspectRatio, charging, onClick as () -> Unit, composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
