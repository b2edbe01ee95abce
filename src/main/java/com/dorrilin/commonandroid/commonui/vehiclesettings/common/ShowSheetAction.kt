/*
 * Plain no-argument callback that opens a modal bottom sheet by launching the suspending show() on
 * the stored scope, with one new coroutine per call.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            sheetState.show()
        }
    }
}
