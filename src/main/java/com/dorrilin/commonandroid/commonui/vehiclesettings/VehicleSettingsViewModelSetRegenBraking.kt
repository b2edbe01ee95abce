/*
 * Builds new vehicle settings from a chosen regenerative braking option and applies them; a null
 * choice changes nothing.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.bleandroid.models.toRegenControlMode

internal suspend fun VehicleSettingsViewModel.applyRegenBraking(selectedRegenerativeBraking: RegenerativeBraking?) {
    if (selectedRegenerativeBraking != null) {
        // The mapping receives both the current settings and the provider's isGen5 result, so the
        // same choice can yield different settings.
        val newVehicleSettings = selectedRegenerativeBraking.toRegenControlMode(
            _vehicleSettings.value,
            vehicleInterfaceProvider.isGen5()
        )
        applySettings(newVehicleSettings)
    }
}
