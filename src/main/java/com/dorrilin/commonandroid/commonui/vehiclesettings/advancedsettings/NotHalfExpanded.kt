package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/**
 * Check if the bottom sheet value is not half expanded.
 * Used to keep the bottom sheet from settling in the half-expanded state.
 *
 */
@ExperimentalMaterialApi
internal object NotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    /**
     * Returns true for Hidden and Expanded, and false only for HalfExpanded.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.HalfExpanded
}
