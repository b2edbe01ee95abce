/*
 * Turns the long-action setup into a plain click handler. Each call of the returned lambda
 * launches a new coroutine in the given scope and runs modalForLongActionRun there. So the click
 * returns at once, and the suspending work runs outside composition.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.dorrilin.commonandroid.commonui.text.UiText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun modalForLongActionLaunch(
    coroutineScope: CoroutineScope,
    actionTask: suspend () -> ActionResult,
    minDelay: Long,
    successDismissDelay: Long,
    actionInProgress: MutableState<Boolean>,
    actionError: MutableState<Boolean>,
    actionErrorText: MutableState<UiText?>,
    actionFinished: MutableState<Boolean>,
    onSuccessfulCompletion: () -> Unit,
    sheetState: ModalBottomSheetState,
): () -> Unit = {
    coroutineScope.launch {
        // The scope is passed on as well as used here, so the run gets the same scope that
        // launched it.
        modalForLongActionRun(
            coroutineScope = coroutineScope,
            actionTask = actionTask,
            minDelay = minDelay,
            successDismissDelay = successDismissDelay,
            actionInProgress = actionInProgress,
            actionError = actionError,
            actionErrorText = actionErrorText,
            actionFinished = actionFinished,
            onSuccessfulCompletion = onSuccessfulCompletion,
            sheetState = sheetState,
        )
    }
}
