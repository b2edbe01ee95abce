package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the sheet, swaps its content to the remove-from-garage action and shows it again after the delay.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun removeFromGarageSheetReshow (
    sheetState : ModalBottomSheetState,
    bottomSheetSwitchDelay : Long,
    bottomSheetContent: MutableState<GarageViewModel.BottomSheetState>
) {
    sheetState.hide()

    // The content is swapped only once hide() has returned, so the old sheet never shows the new
    // content.
    bottomSheetContent.value = GarageViewModel.BottomSheetState.ActionRemoveFromGarage
    // A zero or negative delay reopens the sheet immediately.
    delay(bottomSheetSwitchDelay)
    sheetState.show()
}
