/*
 * Resets the skip-half-expanded flag, then suspends until the modal bottom sheet finishes hiding.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

suspend fun hideSheet(
    sheetState: ModalBottomSheetState,
    skipHalfExpanded: MutableState<Boolean>,
) {
    skipHalfExpanded.value = false
    sheetState.hide()
}
