/*
 * Maps a selected segment index to a RegenerativeBraking value and passes it to the setter
 * callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import com.dorrilin.bleandroid.models.RegenerativeBraking

class RegenerativeBrakingSelected(private val uiState: VehicleSettingsViewModel.UIState, private val onSetRegenerativeBraking: (RegenerativeBraking) -> Unit) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Gen5 state converts the index through getByValue, while other states choose only between
        // Off and Min.
        if (uiState.isGen5()) {
            onSetRegenerativeBraking(RegenerativeBraking.getByValue(it))
        } else {
            // Index 0 gives Off, and any other index, such as 2, gives Min.
            if (it == 0) {
                onSetRegenerativeBraking(RegenerativeBraking.Off)
            } else {
                onSetRegenerativeBraking(RegenerativeBraking.Min)
            }
        }
    }
}
