/*
 * Dismiss callback that hides the bottom sheet and clears the unrecoverable-error flag.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class UnrecoverableErrorDismiss(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val unrecoverableError: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // launch returns at once, so the flag below is cleared before the hide has started or
        // finished.
        coroutineScope.launch {
            sheetState.hide()
        }
        unrecoverableError.value = false
    }

}
