/*
 * Waits one second, then resets the skip-half-expanded flag and suspends until the sheet is
 * hidden.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideSheetAfterDelay(
    sheetState: ModalBottomSheetState,
    skipHalfExpanded: MutableState<Boolean>,
) {
    delay(1000)
    skipHalfExpanded.value = false
    sheetState.hide()
}
