/*
 * Runs the motor controller install screen: it keeps the display awake, turns view model events
 * into navigation callbacks, and draws the install flow from the view model's state flows.
 * MotorConfigScreen collects the flows and passes plain values and callbacks to
 * MotorConfigScreenContent. That function owns a modal bottom sheet for reinstall confirmation and
 * wraps MotorConfigScreenContentBody. The body shows a header, a neutral warning, a StatusBox and
 * status-specific actions. StatusBox turns the current MotorConfigStatus and the controller info
 * into the text and state for a DataTransferBox, using getMotorControllerTypeName for each
 * controller's label.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.systemBarsPadding
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.layouts.VerticalSplitLayoutWithHeader
import com.dorrilin.commonandroid.commonui.sheets.BottomSheet
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.DataTransferBox
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.DataTransferBoxState
import com.dorrilin.commonandroid.utils.findActivity
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel.MotorConfigStatus
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel.MotorControllerInfo
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel.PreflightError
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel.UIState
import kotlinx.coroutines.launch

/**
 * Stateful entry point. Each effect is keyed by a constant string, so it starts once when the
 * screen enters composition and is cancelled when the screen leaves; recomposition never restarts
 * it.
 */
@Composable
fun MotorConfigScreen(
    viewModel: MotorConfigViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
    onAppOutOfDate: () -> Unit
) {
    val context = LocalContext.current

    // The window flag is added on entry and cleared in onDispose on exit. If findActivity yields
    // no activity, both steps do nothing because of the safe calls.
    DisposableEffect("Keep screen on") {
        val window = context.findActivity()?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Every event on this channel calls onAppOutOfDate, whatever its value; the payload is never
    // read.
    LaunchedEffect("ViewModel events") {
        viewModel.motorConfigViewModelEventChannel.collect {
            onAppOutOfDate()
        }
    }

    // Disconnects are acted on only before the install starts; see MotorConfigEventCollector.
    LaunchedEffect("SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect(
            MotorConfigEventCollector(viewModel, onDisconnect, onNavigateBack)
        )
    }

    val dashState by viewModel.dashState.collectAsStateWithLifecycle(
        initialValue = null,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    val bleState: BleComms.ConnectionState by viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // Without an initialValue this overload starts from the flow's current value. It collects only
    // while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val bikeInNeutral by viewModel.bikeInNeutral.collectAsStateWithLifecycle()

    // A null neutral reading counts as not in neutral until a real value arrives.
    MotorConfigScreenContent(
        uiState = uiState,
        bikeInNeutral = bikeInNeutral ?: false,
        onInstallClick = viewModel::onInstallClick,
        onCloseClick = viewModel::onCloseClick,
        onCancelClick = viewModel::onCancelClick
    )
}

/**
 * Stateless content. The sheet state and coroutine scope created here are shared by the sheet's
 * buttons and the install click, so both can open and close the same sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MotorConfigScreenContent(
    uiState: UIState,
    bikeInNeutral: Boolean,
    onInstallClick: () -> Unit,
    onCloseClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // skipHalfExpanded makes show() open the sheet fully. NotHalfExpanded refuses only HalfExpanded,
    // so the sheet can always be dismissed by swipe or scrim tap.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = NotHalfExpanded,
        skipHalfExpanded = true
    )

    // Showing and hiding the sheet are suspend calls, so click handlers launch them in this
    // composition-bound scope; leaving composition cancels any animation still running.
    val coroutineScope = rememberCoroutineScope()

    // The scrim is the primary theme color at half opacity, drawn over the body while the sheet is
    // open.
    ModalBottomSheetLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(UBCOTheme.colors.gray300)
            .systemBarsPadding(enabled = false),
        sheetState = modalBottomSheetState,
        scrimColor = UBCOTheme.colors.primary.copy(alpha = .5F),
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetContent = {
            BottomSheet(
                title = UiText.StringResource(id = R.string.motor_config_reinstall_title),
                explainer = UiText.StringResource(id = R.string.motor_config_reinstall_prompt),
                button = {
                    ReinstallActions(
                        coroutineScope = coroutineScope,
                        onInstallClick = onInstallClick,
                        sheetState = modalBottomSheetState
                    )
                },
                content = {
                    ReinstallCancel(
                        coroutineScope = coroutineScope,
                        sheetState = modalBottomSheetState
                    )
                }
            )
        }
    ) {
        MotorConfigScreenContentBody(
            uiState = uiState,
            bikeInNeutral = bikeInNeutral,
            // An already installed config asks for confirmation before reinstalling
            onInstallClick = InstallOrConfirmClick(uiState, coroutineScope, onInstallClick, modalBottomSheetState),
            onCloseClick = onCloseClick,
            onCancelClick = onCancelClick
        )
    }
}

/**
 * Lays out the header, the top status area and the bottom actions from one UIState. It holds no
 * state of its own.
 */
@Composable
fun MotorConfigScreenContentBody(
    uiState: UIState,
    bikeInNeutral: Boolean,
    onInstallClick: () -> Unit,
    onCloseClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    VerticalSplitLayoutWithHeader(
        title = UiText.StringResource(id = R.string.motor_config),
        headerCloseButtonVisible = when (uiState.status) {
            MotorConfigStatus.Installing,
            MotorConfigStatus.Applying -> false
            else -> true
        },
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        headerBluetoothIconVisible = !uiState.bluetoothConnected,
        headerBluetoothSpinnerVisible = !uiState.bluetoothConnected,
        onCloseClick = onCloseClick,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        topContent = {
            val visible = when (uiState.status) {
                // The neutral warning is hidden on Success and Awaiting and shown in every other
                // status, including Idle and the in-progress ones.
                MotorConfigStatus.Success,
                MotorConfigStatus.Awaiting -> false
                else -> true
            }
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                MotorConfigNeutralWarningContent(bikeInNeutral)
            }

            val frontController = uiState.motorControllers.firstOrNull {
                it.name == ComponentType.MOTOR_CONFIG_FRONT
            }
            val rearController = uiState.motorControllers.firstOrNull {
                it.name == ComponentType.MOTOR_CONFIG_REAR
            }
            StatusBox(
                status = uiState.status,
                motorControllerInfo1 = frontController,
                motorControllerInfo2 = rearController,
                progressPercentage = uiState.progressPercentage,
                bluetoothConnected = uiState.bluetoothConnected,
                preflightErrors = uiState.preflightErrors
            )
        },
        bottomContent = {
            Crossfade(targetState = uiState.status) {
                MotorConfigStatusContent(
                    motorConfigStatus = it,
                    bikeInNeutral = bikeInNeutral,
                    onInstallClick = onInstallClick,
                    onCloseClick = onCloseClick,
                    onCancelClick = onCancelClick
                )
            }
        }
    )
}

/**
 * Builds one controller's display label. The four BAC types get a formatted name with the current
 * and upgrade versions; NONE, NOTRUN and every other case return a fixed string early. The lint
 * suppression turns off format-argument checking on these resources.
 */
@SuppressLint("stringFormatMatches")
private fun getMotorControllerTypeName(
    motorType: MotorControllerInfo?,
    context: Context
): String {
    // Only the four BAC branches produce a value; every other branch returns, so typeName is
    // always one of those four resource ids.
    val typeName = when(motorType?.type) {
        MotorType.BAC800 -> {
            R.string.motor_type_bac800
        }

        MotorType.BAC855 -> {
            R.string.motor_type_bac855
        }

        MotorType.BAC8000 -> {
            R.string.motor_type_bac8000
        }

        MotorType.BAC4000 -> {
            R.string.motor_type_bac4000
        }

        MotorType.NONE -> {
            return UiText.StringResource(R.string.motor_type_none).asString(context)
        }

        MotorType.NOTRUN -> {
            return UiText
                .StringResource(R.string.motor_format_notrun)
                .asString(context)
        }

        else -> {
            return UiText
                .StringResource(R.string.motor_format_err)
                .asString(context)
        }
    }

    val text = UiText.StringResource(typeName).asString(context)
    // Missing versions become -1. For example, version null with upgradeVersion 5 gives 5 > -1,
    // which takes the with-upgrade format and shows -1 as the current version.
    val version = motorType?.version ?: -1
    val installVersion = motorType?.upgradeVersion ?: -1

    // Strictly greater picks the upgrade format. For example, 12 and 14 give with-upgrade, while
    // 14 and 14, or 15 and 14, give no-upgrade. Both formats receive the same three arguments.
    return when (installVersion > version) {
        true -> {
            UiText.StringResource(
                R.string.motor_format_with_upgrade,
                text,
                version,
                installVersion
            ).asString(context)
        }
        false -> {
            UiText.StringResource(
                R.string.motor_format_no_upgrade,
                text,
                version,
                installVersion
            ).asString(context)
        }
    }
}

/**
 * Chooses the title, version line, progress text, instructions, percentage, box state and
 * visibility for each status. Every branch of the when must assign every val declared below, so a
 * new status needs a full set here.
 */
@Composable
private fun StatusBox(
    status: MotorConfigStatus,
    motorControllerInfo1: MotorControllerInfo?,
    motorControllerInfo2: MotorControllerInfo?,
    progressPercentage: Int,
    bluetoothConnected: Boolean,
    preflightErrors: List<PreflightError>
) {
    val context = LocalContext.current

    val title: Int
    // Defaults to the two controller labels. Only PreflightFailure replaces it, with the error
    // list. Both labels are computed on every composition whatever the status.
    var version: UiText = UiText.StringResource(
        R.string.motor_config_box_controller_ids,
        getMotorControllerTypeName(motorControllerInfo1, context),
        getMotorControllerTypeName(motorControllerInfo2, context)
    )
    val progress: UiText?
    val instructions: UiText?
    val percentage: Int?
    val state: DataTransferBoxState
    val visible: Boolean

    when (status) {
        MotorConfigStatus.Idle,
        MotorConfigStatus.Preflight,
        MotorConfigStatus.PreflightWaitingForDrive -> {
            state = DataTransferBoxState.Idle
            title = R.string.ready_to_install
            progress = UiText.StringResource(R.string.this_will_take_about_a_minute)
            instructions = null
            percentage = null
            // Preflight and PreflightWaitingForDrive keep the Idle texts but hide the box, so it
            // fades out still showing the ready-to-install content.
            visible = status !in
                    setOf(
                        MotorConfigStatus.PreflightWaitingForDrive,
                        MotorConfigStatus.Preflight
                    )
        }

        MotorConfigStatus.PreflightFailure -> {
            state = DataTransferBoxState.Idle
            title = R.string.motor_config_preflight_error
            progress = null
            instructions = null
            percentage = null
            visible = true

            // Each error maps to its own message, and the messages are joined one per line in
            // place of the version line. For example, [MotorTypesFailed, NoFirmwareAvailable]
            // gives two lines. An empty list gives an empty version line.
            preflightErrors
                .map {
                    when (it) {
                        PreflightError.MotorTypesFailed ->
                            R.string.motor_config_preflight_error_no_motor_type

                        PreflightError.MotorVersionsFailed ->
                            R.string.motor_config_preflight_error_no_motor_version

                        PreflightError.NoFirmwareAvailable ->
                            R.string.motor_config_preflight_error_no_firmware_available
                    }
                }
                .joinToString("\n") { UiText.StringResource(it).asString(context) }
                .also { version = UiText.DynamicString(it) }
        }

        MotorConfigStatus.Installing -> {
            state = DataTransferBoxState.InProgress
            title = R.string.installing
            // progressPercentage feeds both the formatted text and the box's numeric percentage.
            progress = UiText.StringResource(R.string.transferring_files, progressPercentage)
            instructions = UiText.StringResource((R.string.install_next_step_explainer_motor_config))
            percentage = progressPercentage
            visible = true
        }

        MotorConfigStatus.Applying -> {
            state = DataTransferBoxState.InProgress
            title = R.string.applying
            progress = UiText.StringResource(R.string.applying_firmware, progressPercentage)
            instructions =
                UiText.StringResource(R.string.please_wait_while_the_firmware_is_being_applied)
            percentage = progressPercentage
            visible = true
        }

        MotorConfigStatus.Cancelling -> {
            state = DataTransferBoxState.InProgress
            title = R.string.cancelling
            progress = UiText.StringResource(R.string.cancelling_installation)
            instructions = UiText.StringResource(R.string.cancelling_explainer)
            percentage = null
            visible = true
        }

        // The text follows the Bluetooth link: while connected it asks the user to turn the
        // vehicle off, and once disconnected it asks them to turn it on.
        MotorConfigStatus.Awaiting -> {
            state = DataTransferBoxState.InProgress
            when (bluetoothConnected) {
                true -> {
                    title = R.string.turn_off_your_ubco
                    progress = UiText.StringResource(R.string.please_turn_off_and_on)
                    instructions = null
                    percentage = null
                }

                false -> {
                    title = R.string.turn_on_your_ubco
                    progress = UiText.StringResource(R.string.please_restart_your_ubco)
                    instructions = null
                    percentage = null
                }
            }
            visible = true
        }

        MotorConfigStatus.Success -> {
            state = DataTransferBoxState.Success
            title = R.string.success
            progress = UiText.StringResource(R.string.installed_and_up_to_date)
            instructions = null
            percentage = null
            visible = true
        }
    }

    // Fading the whole box lets the Idle and preflight statuses switch between shown and hidden
    // without a jump.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Every UiText and the title resource are resolved here in composition, so they use the
        // current locale and configuration.
        DataTransferBox(
            state = state,
            textTitle = UiText.StringResource(title).asString(),
            textVersion = version.asString(),
            textProgress = progress?.asString(),
            textInstructions = instructions?.asString(),
            percentage = percentage
        )
    }
}

/**
 * Both labels run the same onClick; only the text changes, showing done on success and cancel
 * otherwise.
 */
@Composable
internal fun DoneButton(
    onClick: () -> Unit,
    isSuccess: Boolean
) = UBCOButton(
    modifier = Modifier
        .fillMaxWidth()
        .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
    text = stringResource(if (isSuccess) R.string.done else R.string.cancel),
    buttonState = ButtonState.DEFAULT,
    backgroundColor = UBCOTheme.colors.gray600,
    textColor = UBCOTheme.colors.primary,
    onClick = onClick
)

/**
 * Enabled maps to the DEFAULT button state and disabled to DISABLED; onClick is passed through in
 * both cases.
 */
@Composable
internal fun InstallButton(
    enabled: Boolean,
    onClick: () -> Unit
) = UBCOButton(
    modifier = Modifier
        .fillMaxWidth()
        .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
    text = stringResource(R.string.install),
    buttonState = if (enabled) ButtonState.DEFAULT else ButtonState.DISABLED,
    backgroundColor = UBCOTheme.colors.primary,
    textColor = UBCOTheme.colors.white,
    onClick = onClick
)

/**
 * Previews the default UIState with the bike in neutral and no-op callbacks.
 */
@Preview
@Composable
fun MotorConfigScreenContentPreview() {
    MotorConfigScreenContent(
        uiState = UIState(),
        bikeInNeutral = true,
        onInstallClick = {},
        onCloseClick = {},
        onCancelClick = {}
    )
}
