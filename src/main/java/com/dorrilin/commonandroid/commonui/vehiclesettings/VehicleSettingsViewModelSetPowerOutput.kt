/*
 * Maps a chosen power output to a power mode and applies a copy of the current vehicle settings
 * with only that field changed.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.toPowerMode

suspend fun VehicleSettingsViewModel.applyPowerOutput(selectedPowerOutput: PowerOutput?) {
    // A null selection applies nothing.
    if (selectedPowerOutput != null) {
        applySettings(_vehicleSettings.value.copy(powerMode = selectedPowerOutput.toPowerMode()))
    }
}
