/*
 * Connects the shared Compose state to handleClick. It builds four callbacks from the same
 * MutableState objects and passes them as onBegin, onSuccess, onFailure and onDismiss, along with
 * the task, scope and both delays. The start callback resets error state, failure sets it, success
 * sets finished, and dismiss clears finished and hides the sheet.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.dorrilin.commonandroid.commonui.text.UiText
import kotlinx.coroutines.CoroutineScope

internal suspend fun modalForLongActionRun(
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
) {
    // Each call builds fresh callbacks, but all of them write to the same state holders passed in
    // by the caller.
    handleClick(
        scope = coroutineScope,
        actionTask = actionTask,
        minDelay = minDelay,
        successDismissDelay = successDismissDelay,
        onBegin = modalForLongActionStart(actionInProgress, actionError, actionErrorText),
        onSuccess = modalForLongActionFinish(actionFinished, actionInProgress),
        onFailure = modalForLongActionError(actionInProgress, actionError, actionErrorText),
        onDismiss = modalForLongActionHide(actionFinished, onSuccessfulCompletion, sheetState),
    )
}
