/*
 * Shows the key fob pairing screen in Jetpack Compose. KeyFobScreen collects the view model's UI
 * state, neutral flag and disconnect monitor as lifecycle-aware state, and forwards one-off view
 * model events to the navigation callbacks. It then passes plain values and view model method
 * references to the stateless KeyFobScreenContent. The content uses the current PairingStatus to
 * choose both the status box text and the bottom buttons. When the bike is reported in neutral, a
 * banner appears and the Pair button is disabled.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.layouts.VerticalSplitLayoutWithHeader
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.DataTransferBox
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.DataTransferBoxState

@Composable
fun KeyFobScreen(
    viewModel: KeyFobViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Each new UIState emission recomposes the screen, and collection runs only while the
    // lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Forward view model events to the navigation callbacks
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect {
            // Only the disconnect and back events are acted on here; any other event value is
            // ignored.
            when (it) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
                else -> {}
            }
        }
    }
    val monitor = viewModel.disconnectMonitor
    // Until the monitor emits, this state reads Connected.
    val bleConnectionState by monitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    val bikeInNeutral by viewModel.bikeInNeutral.collectAsStateWithLifecycle()

    // A null neutral flag is treated as false, so the banner stays hidden and Pair stays enabled
    // until a value arrives. Done navigates back directly, while the header close button goes
    // through viewModel.onCloseClick.
    KeyFobScreenContent(
        onCloseClick = viewModel::onCloseClick,
        uiState = uiState,
        bikeInNeutral = bikeInNeutral ?: false,
        onPairClick = viewModel::onPairClick,
        onCancelClick = viewModel::onCancelClick,
        onDoneClick = onNavigateBack
    )
}

/**
 * Holds no state of its own and receives every value and callback from its parameters, which lets
 * the preview render it with empty lambdas.
 */
@Composable
fun KeyFobScreenContent(
    onCloseClick: () -> Unit,
    uiState: KeyFobViewModel.UIState,
    bikeInNeutral: Boolean,
    onPairClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    VerticalSplitLayoutWithHeader(
        title = UiText.StringResource(R.string.key_fob),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        topContent = {
            if (bikeInNeutral) {
                // This banner is shown only when bikeInNeutral is true, the same condition that
                // disables the Pair button.
                MessageBlock(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = UBCOTheme.colors.blueMessageBlock,
                    icon = R.drawable.exclaimation,
                    iconColor = UBCOTheme.colors.blue,
                    iconRotation = 180f,
                    text = UiText.StringResource(R.string.key_fob_not_in_drive),
                )
            }

            BodyRegular(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                text = UiText.StringResource(R.string.key_fob_page_body),
                textAlign = TextAlign.Center
            )

            PairingStatusBox(uiState.pairingStatus)
        },
        bottomContent = {
            Crossfade(
                targetState = uiState.pairingStatus
            ) { pairingStatus ->
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The when has no else branch, so adding a PairingStatus value forces a new
                    // branch here and in PairingStatusBox.
                    when (pairingStatus) {
                        KeyFobViewModel.PairingStatus.Idle -> {
                            // Pairing can only start from Idle, and only when bikeInNeutral is
                            // false.
                            PairButton(
                                onClick = onPairClick,
                                enabled = !bikeInNeutral
                            )
                        }

                        // Cancelling looks the same as Pairing, so the Cancel button stays
                        // clickable and onCancelClick can be called again while a cancel is in
                        // progress.
                        KeyFobViewModel.PairingStatus.Pairing, KeyFobViewModel.PairingStatus.Cancelling -> {
                            DoneCancelButton(
                                isDone = false,
                                onClick = onCancelClick,
                            )
                        }

                        // Try Again reuses onPairClick. TryAgainButton takes no enabled flag, so
                        // it stays clickable whatever bikeInNeutral is.
                        KeyFobViewModel.PairingStatus.Timeout -> {
                            TryAgainButton(onClick = onPairClick)
                            DoneCancelButton(
                                isDone = true,
                                onClick = onDoneClick
                            )
                        }

                        // After Success, the only action offered is Done, which navigates back.
                        KeyFobViewModel.PairingStatus.Success -> {
                            DoneCancelButton(
                                isDone = true,
                                onClick = onDoneClick
                            )
                        }
                    }
                }
            }

        }
    )
}

/**
 * Maps the enabled boolean to ButtonState: true gives DEFAULT and false gives DISABLED. Its size
 * and colours otherwise match the other full-width buttons.
 */
@Composable
private fun PairButton(onClick: () -> Unit, enabled: Boolean) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = stringResource(R.string.key_fob_action_pair_key_fob),
        buttonState = if (enabled) {
            ButtonState.DEFAULT
        } else {
            ButtonState.DISABLED
        },
        backgroundColor = UBCOTheme.colors.primary,
        textColor = UBCOTheme.colors.white,
        onClick = onClick,
    )
}

/**
 * One button with the same gray styling serves both roles, and its label comes from isDone. For
 * example, isDone = false shows the cancel string and is wired to onCancelClick.
 */
@Composable
private fun DoneCancelButton(isDone: Boolean, onClick: () -> Unit) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = if (isDone) {
            stringResource(id = R.string.done)
        } else {
            stringResource(id = R.string.cancel)
        },
        backgroundColor = UBCOTheme.colors.gray600,
        textColor = UBCOTheme.colors.primary,
        onClick = onClick
    )
}

@Composable
private fun TryAgainButton(onClick: () -> Unit) {
    UBCOButton(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
        text = stringResource(R.string.try_again),
        backgroundColor = UBCOTheme.colors.red,
        textColor = UBCOTheme.colors.white,
        onClick = onClick
    )
}

/**
 * Maps a PairingStatus to a DataTransferBoxState and three string resource ids, then resolves
 * those ids to text for DataTransferBox.
 */
@Composable
private fun PairingStatusBox(
    pairingStatus: KeyFobViewModel.PairingStatus
) {
    // These vals are declared without initialisers. Because the when below is exhaustive and every
    // branch assigns all four, the compiler accepts them as definitely assigned.
    val state: DataTransferBoxState
    val topText: Int
    val bottomText: Int
    // Nullable because Success and Timeout show no instruction line.
    val instructionText: Int?

    when (pairingStatus) {
        KeyFobViewModel.PairingStatus.Idle -> {
            state = DataTransferBoxState.Idle
            topText = R.string.key_fob_box_ready_to_pair
            bottomText = R.string.key_fob_box_have_your_key_fob_ready
            instructionText = R.string.key_fob_box_tap_the_button
        }

        // Pairing and Cancelling share the in-progress box, so the box does not show that a cancel
        // was requested.
        KeyFobViewModel.PairingStatus.Pairing, KeyFobViewModel.PairingStatus.Cancelling -> {
            state = DataTransferBoxState.InProgress
            topText = R.string.pairing_no_ellipses
            bottomText = R.string.key_fob_box_waiting_for_you
            instructionText = R.string.key_fob_box_press_hold_key_fob
        }

        KeyFobViewModel.PairingStatus.Success -> {
            state = DataTransferBoxState.Success
            topText = R.string.success
            bottomText = R.string.key_fob_box_pairing_success
            instructionText = null
        }

        // Timeout is the only status that puts the box in its Error state.
        KeyFobViewModel.PairingStatus.Timeout -> {
            state = DataTransferBoxState.Error
            topText = R.string.timeout
            bottomText = R.string.key_fob_box_pairing_timeout
            instructionText = null
        }
    }

    // A null instructionText stays null through the safe-call let, so DataTransferBox receives
    // null textInstructions instead of a resolved string.
    DataTransferBox(
        state = state,
        textTitle = UiText.StringResource(topText).asString(),
        textProgress = UiText.StringResource(bottomText).asString(),
        textInstructions = instructionText?.let { UiText.StringResource(it).asString() }
    )
}


/**
 * Renders the content with a default UIState and the bike not in neutral. This means no banner is
 * shown and Pair is enabled if the default status is Idle.
 */
@Preview
@Composable
fun KeyFobScreenContentPreview() {
    KeyFobScreenContent(
        onCloseClick = {},
        uiState = KeyFobViewModel.UIState(),
        bikeInNeutral = false,
        onPairClick = {},
        onCancelClick = {},
        onDoneClick = {}
    )
}
