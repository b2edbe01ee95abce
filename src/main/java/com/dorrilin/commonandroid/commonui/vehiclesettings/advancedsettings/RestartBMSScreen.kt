/*
 * Shows a screen for restarting the BMS. RestartBMSScreen connects a RestartBMSViewModel to
 * RestartBMSScreenContent, which has no state of its own and draws a header, page content and a
 * button inside ModalForLongAction. Events from the view model's
 * settingsBaseViewModelEventsChannel become calls to the navigate-back and disconnect callbacks.
 * ModalForLongAction supplies the button's click handler and runs the suspend onRestartBMSClick as
 * its action task. When that action completes successfully, the caller's onDisconnect callback is
 * invoked.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.layouts.VerticalSplitLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ModalForLongAction

@Composable
fun RestartBMSScreen(
    viewModel: RestartBMSViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // The constant key means collection starts once when the screen enters composition and is not
    // restarted by recomposition; it is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        with (viewModel) {
            settingsBaseViewModelEventsChannel.collect {
                when (it) {
                    SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
                    // A disconnect event is dropped if ignoreDisconnect is true at the moment the
                    // event arrives.
                    SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> if (!ignoreDisconnect.value) onDisconnect()
                }
            }
        }
    }

    // collect disconnectMonitor flow BLE connection to detect disconnection
    // collectAsStateWithLifecycle ensures that it only monitors while started
    val bleConnection = viewModel.disconnectMonitor
        .collectAsStateWithLifecycle(
            BleComms.ConnectionState.Connected,
            LocalLifecycleOwner.current.lifecycle
        )

    // onDisconnect also serves as the success handler, so a completed restart triggers the same
    // callback as a disconnect event.
    RestartBMSScreenContent(
        onCloseClick = { viewModel.onCloseClick() },
        onRestartBMSClick = { viewModel.onRestartBMSClick() },
        onSuccessfulCompletion = onDisconnect
    )

}

@Composable
fun RestartBMSScreenContent(
    onCloseClick: () -> Unit,
    onRestartBMSClick: suspend () -> ActionResult,
    onSuccessfulCompletion: () -> Unit
) {
    // A minDelay of 2000 ms is passed along with the action, and the heading, body and primary
    // button texts are given as string resource ids.
    ModalForLongAction(
        actionTask = onRestartBMSClick,
        textHeading = UiText.StringResource(R.string.restart_bms_modal_title),
        textBody = UiText.StringResource(R.string.restart_bms_modal_desc),
        textPrimaryButton = UiText.StringResource(R.string.restart_bms_modal_action),
        minDelay = 2000L,
        onSuccessfulCompletion = onSuccessfulCompletion
    ) {
        VerticalSplitLayoutWithHeader(
            title = UiText.StringResource(R.string.restart_bms),
            headerCloseButtonIcon = painterResource(R.drawable.carat_left),
            onCloseClick = onCloseClick,
            topContent = { RestartBmsPageContent() },
            bottomContent = {
                UBCOButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                    text = stringResource(id = R.string.restart_bms),
                    backgroundColor = UBCOTheme.colors.primary,
                    textColor = UBCOTheme.colors.white,
                    onClick = it
                )
            }
        )
    }
}

@Composable
@Preview
fun RestartBMSScreenContentPreview() {
    // The preview uses no-op callbacks, and its restart action returns a default ActionResult at
    // once.
    RestartBMSScreenContent(
        onCloseClick = {},
        onRestartBMSClick = { ActionResult() },
        onSuccessfulCompletion = {},
    )
}
