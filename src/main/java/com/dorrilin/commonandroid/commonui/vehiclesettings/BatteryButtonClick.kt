/*
 * Click handler for the battery button that acts only for some UI states.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

internal class BatteryButtonClick(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val onBatteryClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // When isGen5() is false, the click is ignored.
        if (uiState.isGen5()) {
            onBatteryClick()
        }
    }
}
