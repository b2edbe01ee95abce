package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.sheets.BottomSheet
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Overload that takes the body as plain text and shows it with [BodyRegular].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalForLongAction(
    actionTask: suspend () -> ActionResult,
    textHeading: UiText,
    textBody: UiText,
    textPrimaryButton: UiText? = null,
    textCancelButton: UiText? = null,
    minDelay: Long = 1000L,
    successDismissDelay: Long = 1000L,
    onSuccessfulCompletion: () -> Unit = { },
    content: @Composable ((() -> Unit) -> Unit),
) {
    // The plain text is wrapped in a composable lambda so both overloads share one implementation.
    ModalForLongAction(
        actionTask = actionTask,
        textHeading = textHeading,
        textBody = { BodyRegular(text = textBody) },
        textPrimaryButton = textPrimaryButton,
        textCancelButton = textCancelButton,
        minDelay = minDelay,
        successDismissDelay = successDismissDelay,
        onSuccessfulCompletion = onSuccessfulCompletion,
        content = content,
    )
}

/**
 * Bottom sheet modal that runs a long running or asynchronous task and shows its progress (in progress / success / failure).
 * The sheet cannot be hidden while the task is running or after it has finished successfully.
 *
 * @param [actionTask] The task to run; the state of the modal is set depending on its return value
 * @param [textHeading] Heading for the modal
 * @param [textBody] Optional body content for the modal
 * @param [textPrimaryButton] Optional label for the primary button
 * @param [textCancelButton] Optional label for the cancel button, which is disabled while the task is running and after it has finished
 * @param [minDelay] Shortest time the spinner will be shown
 * @param [successDismissDelay] The amount of time the sheet will remain visible after success
 * @param [onSuccessfulCompletion] Called once the task has completed successfully
 * @param [content] The content behind the sheet; it receives a function that shows the sheet
 * @see [ActionResult]
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalForLongAction(
    actionTask: suspend () -> ActionResult,
    textHeading: UiText,
    textBody: @Composable (() -> Unit)? = null,
    textPrimaryButton: UiText? = null,
    textCancelButton: UiText? = null,
    minDelay: Long = 1000L,
    successDismissDelay: Long = 1000L,
    onSuccessfulCompletion: () -> Unit = { },
    content: @Composable ((() -> Unit) -> Unit),
) {
    // These flags use remember, not rememberSaveable, so they reset to false when the composable
    // is recreated.
    val actionInProgress = remember { mutableStateOf(false) }
    val actionFinished = remember { mutableStateOf(false) }
    val actionError = remember { mutableStateOf(false) }
    val actionErrorText = remember { mutableStateOf<UiText?>(null) }
    // The sheet must stay open while the task runs and after it has finished
    val forceOpen = actionInProgress.value or actionFinished.value
    // initialValue is only read when the sheet state is first created, so later flag changes do
    // not move the sheet. On first composition all flags are false, so the sheet starts Hidden.
    val initialSheetState =
        if (actionError.value or forceOpen) {
            ModalBottomSheetValue.Expanded
        } else {
            ModalBottomSheetValue.Hidden
        }

    val sheetState = rememberModalBottomSheetState(
        initialValue = initialSheetState,
        confirmValueChange = {
            when (it) {
                // Refusing Hidden while the task runs or after success keeps swipes and scrim taps
                // from dismissing the sheet.
                ModalBottomSheetValue.Hidden -> !forceOpen
                ModalBottomSheetValue.Expanded,
                -> true
                // HalfExpanded is rejected, and skipHalfExpanded is set, so the sheet is only ever
                // fully open or hidden.
                ModalBottomSheetValue.HalfExpanded -> false
            }
        },
        skipHalfExpanded = true,
    )

    // LOADING is checked first, so it wins over SUCCESS. actionFinished stays true until onDismiss
    // resets it.
    val buttonStatePrimary = if (actionInProgress.value) {
        ButtonState.LOADING
    } else {
        if (actionFinished.value) {
            ButtonState.SUCCESS
        } else {
            ButtonState.DEFAULT
        }
    }

    // Cancel is disabled for exactly the span in which hiding is refused.
    val buttonStateSecondary =
        if (forceOpen) ButtonState.DISABLED else ButtonState.DEFAULT

    // This scope is cancelled when the composable leaves the composition, which also cancels a
    // running actionTask and any pending dismiss delay.
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        modifier = Modifier.fillMaxSize().background(UBCOTheme.colors.gray400),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
        ),
        sheetBackgroundColor = UBCOTheme.colors.gray300,
        scrimColor = UBCOTheme.colors.primary.copy(alpha = 0.50f),
        sheetContent = {
            BottomSheet(
                title = textHeading,
                body = textBody,
                errorMessage = actionErrorText.value,
                button = {
                    modalForLongActionButton(
                        textPrimaryButton, buttonStatePrimary, coroutineScope, actionTask, minDelay, successDismissDelay,
                        actionInProgress, actionError, actionErrorText, actionFinished, onSuccessfulCompletion, sheetState,
                    )
                },
                content = {
                    ModalCancelButton(textCancelButton, buttonStateSecondary, coroutineScope, sheetState)
                },
            )
        },
        content = {
            content(ShowSheetAction(coroutineScope, sheetState))
        })
}

internal fun handleClick(
    scope: CoroutineScope,
    actionTask: suspend () -> ActionResult,
    onBegin: suspend () -> Unit,
    onSuccess: suspend () -> Unit,
    onFailure: suspend (UiText?) -> Unit,
    onDismiss: suspend () -> Unit,
    minDelay: Long,
    successDismissDelay: Long,
) {

    scope.launch {
        // Clearing the previous error first means a retry after a failure starts without the old
        // error text.
        onBegin()
        // The task runs only when the zipped flow is collected, and it runs once per click.
        val actionFlow = flow { emit(actionTask()) }
        // Keeps the loading state visible for at least minDelay
        val delayFlow = flow {
            delay(minDelay)
            emit(Unit)
        }
        // zip emits only once both flows have produced a value, so the result arrives after
        // whichever takes longer. For example, with minDelay 1000, a task finishing in 300 ms
        // shows the spinner for about 1000 ms, and a task taking 2500 ms shows it for about 2500
        // ms.
        actionFlow.zip(delayFlow) { result, _ -> result }
            .collect(ActionResultCollector(onSuccess, successDismissDelay, onDismiss, onFailure))
    }
}
