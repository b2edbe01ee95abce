/*
 * Draws the power output settings screen and wires it to PowerOutputViewModel. PowerOutputScreen
 * collects the view model's one-off events and turns them into the caller's disconnect and
 * back-navigation callbacks. It also keeps the disconnect monitor flow collected while the
 * lifecycle allows, and hands the close action down to PowerOutputScreenContent. The content
 * composable takes only a close callback, so the preview can render it without building a view
 * model.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun PowerOutputScreen(
    viewModel: PowerOutputViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // The constant key starts this collector once when the screen enters composition and keeps it
    // running across recompositions; it is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            when (event) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> {
                    onDisconnect()
                }
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> {
                    onNavigateBack()
                }
            }

        }
    }
    // Keeps the connection monitor collected while the screen is active
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // Passing a bound method reference keeps the content composable free of the view model, which
    // lets the preview supply an empty lambda instead.
    PowerOutputScreenContent(onCloseClick = viewModel::onCloseClick)
}

@Composable
fun PowerOutputScreenContent(
    onCloseClick: () -> Unit
) {
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.power_output),
        headerCloseButtonIcon = painterResource(id = R.drawable.carat_left),
        onCloseClick = onCloseClick,
        content = lambda18
    )
}

/**
 * Renders on an automotive device profile at 720 by 360 dp with a no-op close action.
 */
@Preview(showSystemUi = true, showBackground = true, device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 360)
@Composable
fun PowerOutputScreenContentPreview() {
    PowerOutputScreenContent(
        onCloseClick = {}
    )
}
