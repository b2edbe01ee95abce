/*
 * Renders the firmware button as one lazy-grid item with no content taken from the UI state, only
 * the aspect ratio and a click. Unless the group is skipped, it wraps onFirmwareClick in a
 * FirmwareButtonClick stored in the composer and reuses the stored one until the callback differs.
 * It then hands that click to FirmwareButton. Trace start and end calls bracket the body only
 * while a trace is in progress.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class FirmwareButtonItem(
    private val buttonAspectRatio: Float,
    private val onFirmwareClick: () -> Unit
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyGridItemScope, composer: Composer, dirty: Int) {
        // item {}
        // Skip when no input changed and the composer allows skipping
        if ((dirty and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1481841061,
                    dirty,
                    -1,
                    "com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VehicleSettingsScreen.kt:258)"
                )
            }
            // The remember group is closed by endReplaceableGroup before FirmwareButton is called,
            // so the button's own groups sit outside it.
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val clickChanged = composer.changed(onFirmwareClick)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = FirmwareButtonClick(onFirmwareClick)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            FirmwareButton(buttonAspectRatio, onClick as () -> Unit, composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
