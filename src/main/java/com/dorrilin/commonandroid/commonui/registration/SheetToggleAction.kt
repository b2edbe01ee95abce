/*
 * Toggles a modal bottom sheet. Each invocation launches a coroutine in the given scope that hides
 * the sheet if it is visible and otherwise shows it.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetToggleAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val skipHalfExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            if (sheetState.isVisible) {
                // The shared flag is reset to false every time this action hides the sheet.
                skipHalfExpanded.value = false
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
