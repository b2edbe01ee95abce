/*
 * Supplies an Int index from the UI state's boost flags.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

class BoostModeIndex(private val uiState: VehicleSettingsViewModel.UIState) : () -> Int {
    /**
     * Yields 3 only when boost is both available and enabled; either flag false gives 0.
     */
    override fun invoke() =
        if (uiState.boostAvailable && uiState.boostModeEnabled) 3 else 0

}
