/*
 * Hides the given modal bottom sheet and suspends until it is hidden.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
