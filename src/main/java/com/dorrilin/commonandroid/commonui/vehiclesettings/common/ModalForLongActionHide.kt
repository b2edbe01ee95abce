/*
 * Builds the dismiss callback: it resets the finished flag, runs onSuccessfulCompletion, then
 * suspends while the bottom sheet hides.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal fun modalForLongActionHide(
    actionFinished: MutableState<Boolean>,
    onSuccessfulCompletion: () -> Unit,
    sheetState: ModalBottomSheetState,
): suspend () -> Unit = {
    actionFinished.value = false;onSuccessfulCompletion();sheetState.hide()
}
