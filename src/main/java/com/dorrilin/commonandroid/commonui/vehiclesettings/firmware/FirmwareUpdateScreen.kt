/*
 * Shows a firmware update for one vehicle component and drives it through the states held in the
 * view model's UI state. FirmwareUpdateScreen keeps the display awake while the screen is shown
 * and forwards view model events to the caller's navigation callbacks. It collects uiState and
 * passes it, with the view model's click handlers, to FirmwareUpdateContent. FirmwareUpdateContent
 * is stateless: from updateState alone it decides whether Back is honoured, whether the bottom
 * buttons and the warning text are visible, and which title, labels, box state and percentage go
 * to DataTransferBox. The previews render that content directly, one per state, without a view
 * model.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.systemBarsPadding
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.PageHeader
import com.dorrilin.commonandroid.commonui.text.DisplayMedium
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.DataTransferBox
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.DataTransferBoxState
import com.dorrilin.commonandroid.utils.findActivity

/**
 * The Firmware Update screen.
 *
 * @param viewModel The Firmware Update view model.
 * @param onDisconnect Disconnect action.
 * @param onNavigateHome Home navigation action.
 * @param onNavigateBack Back navigation action.
 */
@Composable
fun FirmwareUpdateScreen(
    viewModel: FirmwareUpdateViewModel,
    onDisconnect: () -> Unit,
    onNavigateHome: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    /* **********************************************************************************************
     * Screen
     * ******************************************************************************************* */
    val context = LocalContext.current

    /* **********************************************************************************************
     * Effects
     * ******************************************************************************************* */
    /* Keep the screen on while this screen is shown */
    DisposableEffect("Keep screen on") {
        // findActivity may return null, for example in a context with no activity, so every window
        // call below is null-safe and simply does nothing then.
        val window = context.findActivity()?.window
        // Set when the effect enters composition, so the device stays awake for the whole time
        // this screen is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clearing the same flag on dispose stops the keep-screen-on setting from leaking to later
        // screens of the same activity.
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /* ViewModel */
    LaunchedEffect("ViewModel Events") {
        // The constant key starts this collector once per composition of the screen, not again on
        // each recomposition. It runs until the screen leaves composition.
        viewModel.firmwareUpdateViewModelEventChannel.collect { event ->
            if (event is FirmwareUpdateViewModel.FirmwareUpdateViewModelEvents.NavigateHome) {
                // Only NavigateHome is acted on here. Any other event type from this channel is
                // ignored by this screen.
                onNavigateHome()
            }
        }
    }

    /* BaseViewModel */
    LaunchedEffect("BaseViewModel events") {
        // Base settings events are handed to SettingsEventCollector together with the disconnect
        // and back callbacks. The screen itself does not inspect them.
        viewModel.settingsBaseViewModelEventsChannel.collect(SettingsEventCollector(onDisconnect, onNavigateBack))
    }

    val disconnectState by viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    val connectionState by viewModel.connectionState.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    // uiState is the single input to the rendered content. Every branch below is chosen from its
    // updateState, componentType, version and updateProgressPercentage.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    /* **********************************************************************************************
     * Rendering
     * ******************************************************************************************* */
    FirmwareUpdateContent(
        uiState = uiState,
        onInstallClick = viewModel::onInstallClick,
        onCancelClick = viewModel::onCancelClick,
        onCloseClick = viewModel::onCloseClick,
    )
}

/* **************************************************************************************************
 * Main Screen Composables
 * ************************************************************************************************* */

@Composable
fun FirmwareUpdateContent(
    uiState: FirmwareUpdateViewModel.UIState,
    onInstallClick: () -> Unit,
    onCancelClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    /* Back behavior */
    val allowBack = when (uiState.updateState) {
        // Back is allowed only in these four states. In INSTALLING, APPLYING and CANCELLING the
        // close button is hidden and Back is ignored.
        FirmwareUpdateViewModel.UpdateState.READY,
        FirmwareUpdateViewModel.UpdateState.AWAITING,
        FirmwareUpdateViewModel.UpdateState.SUCCESS,
        FirmwareUpdateViewModel.UpdateState.FAILED -> true
        else -> false
    }
    // The handler is always enabled, so it consumes every Back press even when allowBack is false.
    // For example, Back during APPLYING runs the block, finds allowBack false and does nothing, so
    // the screen stays put instead of falling through to the system.
    BackHandler(enabled = true) {
        // Back and the header close button share onCloseClick, so both exits follow the same view
        // model path.
        if (allowBack) onCloseClick()
    }

    /* **********************************************************************************************
     * Scaffold
     * ******************************************************************************************* */
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(enabled = false),
        topBar = {
            /* Header */
            PageHeader(
                modifier = Modifier,
                pageTitle = UiText.StringResource(FirmwareHelper.getComponentName(uiState.componentType)),
                closeButtonIcon = painterResource(id = R.drawable.carat_left),
                onCloseButtonClick = CloseButtonClickHandler(onCloseClick),
                showCloseButton = allowBack,
                bluetoothIconVisible = !uiState.connected,
                bluetoothSpinnerVisible = !uiState.connected
            )
        },
        bottomBar = {
            AnimatedVisibility(
                visible = uiState.updateState == FirmwareUpdateViewModel.UpdateState.READY
                        || uiState.updateState == FirmwareUpdateViewModel.UpdateState.INSTALLING
                        || uiState.updateState == FirmwareUpdateViewModel.UpdateState.SUCCESS
                        || uiState.updateState == FirmwareUpdateViewModel.UpdateState.CANCELLING
                        || uiState.updateState == FirmwareUpdateViewModel.UpdateState.FAILED,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                /* Buttons */
                UpdateStateContent(
                    uiState = uiState,
                    onInstallClick = onInstallClick,
                    onCloseClick = onCloseClick,
                    onCancelClick = onCancelClick,
                )
            }
        },
        content = { paddingValues ->
            /* **************************************************************************************
             * Column
             * ************************************************************************************* */
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues = paddingValues)
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                /* **********************************************************************************
                 * Spacer
                 * ******************************************************************************** */
                Spacer(modifier = Modifier.height(16.dp))

                /* **********************************************************************************
                 * Installing Progress Animation
                 * ******************************************************************************** */
                AnimatedVisibility(
                    visible = uiState.updateState == FirmwareUpdateViewModel.UpdateState.READY ||
                            uiState.updateState == FirmwareUpdateViewModel.UpdateState.INSTALLING,
                    enter = fadeIn().plus(expandVertically()),
                    exit = fadeOut().plus(shrinkVertically())
                ) {
                    // The warning is shown only in READY and INSTALLING. It collapses away as the
                    // state moves on to APPLYING or beyond.
                    InstallingProgressContent()
                }

                /* **********************************************************************************
                 * Text (Vehicle Name, Title, Progress)
                 * ******************************************************************************** */
                val vehicleNameText = UiText.StringResource(
                    R.string.version,
                    uiState.version
                )
                // InProgress is the default. INSTALLING, APPLYING and AWAITING keep it, and the
                // other states overwrite it.
                var state = DataTransferBoxState.InProgress
                // title and progressLabel have no initial value, so every branch of the when below
                // must assign both. A new UpdateState value needs a branch that does this, or the
                // code will not compile.
                var title: UiText
                // Nullable because some READY component types have no duration hint.
                var progressLabel: UiText?
                var progressExplainerText: UiText? = null
                // Null means no percentage is given, which is the case for AWAITING, SUCCESS,
                // CANCELLING and FAILED.
                var progress: Int? = null

                // The when covers all seven UpdateState values and maps each one to a box state,
                // text and progress value.
                when (uiState.updateState) {
                    // READY uses the Idle box with progress 0. Together with showProgressAtIdle =
                    // true this is meant to show an empty progress bar before installing starts.
                    FirmwareUpdateViewModel.UpdateState.READY -> {
                        state = DataTransferBoxState.Idle
                        title = UiText.StringResource(R.string.ready_to_install)
                        // The expected duration depends on the component type. ECU says about 2
                        // minutes, ICU and BLE about 30 seconds, and BMS and TCU a few minutes.
                        progressLabel = when (uiState.componentType) {
                            ComponentType.ECU -> UiText.StringResource(R.string.this_will_take_about_2_minutes)
                            ComponentType.ICU, ComponentType.BLE -> UiText.StringResource(R.string.this_will_take_about_30_seconds)
                            ComponentType.BMS, ComponentType.TCU -> UiText.StringResource(R.string.this_will_take_a_few_minutes)
                            // Motor configuration components get no duration label, so the
                            // progress text passed to the box is null.
                            ComponentType.MOTOR_CONFIG_FRONT, ComponentType.MOTOR_CONFIG_REAR -> null
                        }
                        progress = 0
                    }

                    // The transfer label is formatted with the current percentage. For example, a
                    // value of 42 is passed as the format argument of transferring_files.
                    FirmwareUpdateViewModel.UpdateState.INSTALLING -> {
                        title = UiText.StringResource(R.string.installing)
                        progressLabel = UiText.StringResource(
                            R.string.transferring_files,
                            uiState.updateProgressPercentage
                        )
                        // A per-component explanation of the next step is shown while files
                        // transfer.
                        progressExplainerText = when (uiState.componentType) {
                            ComponentType.ECU -> UiText.StringResource(R.string.install_next_step_explainer_ecu)
                            ComponentType.ICU -> UiText.StringResource(R.string.install_next_step_explainer_icu)
                            ComponentType.BLE -> UiText.StringResource(R.string.install_next_step_explainer_ble)
                            ComponentType.BMS -> UiText.StringResource(R.string.install_next_step_explainer_bms)
                            ComponentType.TCU -> UiText.StringResource(R.string.install_next_step_explainer_tcu)
                            ComponentType.MOTOR_CONFIG_FRONT -> throw NotImplementedError()
                            ComponentType.MOTOR_CONFIG_REAR -> throw NotImplementedError()
                        }
                        // The same percentage drives both the label text and the progress bar, so
                        // the two stay in step.
                        progress = uiState.updateProgressPercentage
                    }

                    // APPLYING keeps the InProgress box and reuses updateProgressPercentage for
                    // both the applying_firmware label and the bar.
                    FirmwareUpdateViewModel.UpdateState.APPLYING -> {
                        title = UiText.StringResource(R.string.applying)
                        progressLabel = UiText.StringResource(
                            R.string.applying_firmware,
                            uiState.updateProgressPercentage
                        )
                        progressExplainerText =
                            UiText.StringResource(R.string.please_wait_while_the_firmware_is_being_applied)
                        progress = uiState.updateProgressPercentage
                    }

                    // AWAITING shows restart instructions with no percentage. Back is allowed
                    // here, but the bottom buttons are hidden.
                    FirmwareUpdateViewModel.UpdateState.AWAITING -> {
                        title = UiText.StringResource(R.string.turn_on_your_ubco)
                        progressLabel = UiText.StringResource(R.string.please_restart_your_ubco)
                    }

                    // SUCCESS switches the box to Success with no percentage. The bottom bar stays
                    // visible, so the user has a way to leave.
                    FirmwareUpdateViewModel.UpdateState.SUCCESS -> {
                        state = DataTransferBoxState.Success
                        title = UiText.StringResource(R.string.success)
                        progressLabel = UiText.StringResource(R.string.installed_and_up_to_date)
                    }

                    // CANCELLING shows the Cancelling box with an explanation. Back stays blocked
                    // until the state changes again.
                    FirmwareUpdateViewModel.UpdateState.CANCELLING -> {
                        state = DataTransferBoxState.Cancelling
                        title = UiText.StringResource(R.string.cancelling)
                        progressLabel = UiText.StringResource(R.string.cancelling_installation)
                        progressExplainerText =
                            UiText.StringResource(R.string.cancelling_explainer)
                    }

                    // FAILED shows the Error box with an explanation. Back is allowed again, so
                    // the user can leave after a failure.
                    FirmwareUpdateViewModel.UpdateState.FAILED -> {
                        state = DataTransferBoxState.Error
                        title = UiText.StringResource(R.string.firmware_update_failed)
                        progressLabel = UiText.StringResource(R.string.firmware_update_failed_explainer)
                    }
                }

                // The UiText values are resolved to strings here. Nullable texts stay null when a
                // state sets none.
                DataTransferBox(
                    state = state,
                    textTitle = title.asString(),
                    textVersion = vehicleNameText.asString(),
                    textProgress = progressLabel?.asString(),
                    textInstructions = progressExplainerText?.asString(),
                    percentage = progress,
                    showProgressAtIdle = true
                )
            }
        },
    )
}


/**
 * InstallingProgressContent shows the centred firmware update warning above the transfer box,
 * followed by a 32 dp gap.
 */
@Composable
private fun InstallingProgressContent() {
    // The Column is laid out with Start alignment, but the text inside fills the full width and is
    // centred.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BodyRegular(
            modifier = Modifier.fillMaxWidth(),
            text = UiText.StringResource(R.string.firmware_update_warning),
            textAlign = TextAlign.Center,
        )
        // The spacer sits inside the animated block, so the gap also disappears when the warning
        // is hidden.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * The Title text composable.
 *
 * @param text The Title text.
 */
@Composable
fun TitleText(text: UiText) {
    // TitleText renders the text as DisplayMedium at full width, centred and in the theme's
    // primary colour.
    DisplayMedium(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        color = UBCOTheme.colors.primary,
        textAlign = TextAlign.Center
    )
}

/**
 * The Progress text composable.
 *
 * @param text The Progress text.
 */
@Composable
fun ProgressText(text: UiText) {
    // ProgressText renders the text as BodyMedium at full width, centred and in the theme's
    // primary colour.
    BodyMedium(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        color = UBCOTheme.colors.primary,
        textAlign = TextAlign.Center
    )
}

/* **************************************************************************************************
 * Previews
 * ************************************************************************************************* */

@Preview
@Composable
fun FirmwareUpdateContentPreviewReady() = UBCOTheme {
    // Each preview builds a UIState with only updateState set, leaving the other fields at their
    // defaults, and passes no-op lambdas for the three click handlers.
    FirmwareUpdateContent(FirmwareUpdateViewModel.UIState(updateState = FirmwareUpdateViewModel.UpdateState.READY), {}, {}, {})
}

/**
 * The INSTALLING preview shows the warning text, the transfer label and the explainer for the
 * default component type.
 */
@Preview
@Composable
fun FirmwareUpdateContentPreviewInstalling() = UBCOTheme {
    // The INSTALLING state here has to map the default component type to an explainer string,
    // because that is what this preview renders.
    FirmwareUpdateContent(FirmwareUpdateViewModel.UIState(updateState = FirmwareUpdateViewModel.UpdateState.INSTALLING), {}, {}, {})
}

@Preview
@Composable
fun FirmwareUpdateContentPreviewInstallingTCU() = UBCOTheme {
    // componentType is set to TCU so that the TCU duration hint and the
    // install_next_step_explainer_tcu text can be checked.
    FirmwareUpdateContent(FirmwareUpdateViewModel.UIState(componentType = ComponentType.TCU, updateState = FirmwareUpdateViewModel.UpdateState.INSTALLING), {}, {}, {})
}

/**
 * The APPLYING preview shows the hidden bottom bar and hidden warning that this state produces.
 */
@Preview
@Composable
fun FirmwareUpdateContentPreviewApplying() = UBCOTheme {
    FirmwareUpdateContent(FirmwareUpdateViewModel.UIState(updateState = FirmwareUpdateViewModel.UpdateState.APPLYING), {}, {}, {})
}

/**
 * The AWAITING preview shows the restart instructions with no bottom bar and the close button
 * visible.
 */
@Preview
@Composable
fun FirmwareUpdateContentPreviewAwaiting() = UBCOTheme {
    FirmwareUpdateContent(FirmwareUpdateViewModel.UIState(updateState = FirmwareUpdateViewModel.UpdateState.AWAITING), {}, {}, {})
}

/**
 * The CANCELLING preview shows the Cancelling box with the bottom bar visible and the close button
 * hidden.
 */
@Preview
@Composable
fun FirmwareUpdateContentPreviewCancelling() = UBCOTheme {
    FirmwareUpdateContent(FirmwareUpdateViewModel.UIState(updateState = FirmwareUpdateViewModel.UpdateState.CANCELLING), {}, {}, {})
}

/**
 * Although its name carries no state, this preview renders the SUCCESS state.
 */
@Preview
@Composable
fun FirmwareUpdateContentPreview() = UBCOTheme {
    // SUCCESS shows the Success box with the installed_and_up_to_date label and no percentage.
    FirmwareUpdateContent(FirmwareUpdateViewModel.UIState(updateState = FirmwareUpdateViewModel.UpdateState.SUCCESS), {}, {}, {})
}
