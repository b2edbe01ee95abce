/*
 * Keeps the sheet visible for one second and then hides it; if the calling coroutine is cancelled
 * during the wait, the hide never runs.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheetAfterDelay(
    sheetState: ModalBottomSheetState
) {
    delay(1000L)
    sheetState.hide()
}
