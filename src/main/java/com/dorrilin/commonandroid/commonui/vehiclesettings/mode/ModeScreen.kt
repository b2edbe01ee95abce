package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun ModeScreen(
    viewModel: ModeViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // A constant key starts this collector once when the screen enters composition and keeps it
    // running across recompositions.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            when (event) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
            }
        }
    }
    // The state is discarded. Collecting only keeps the disconnect monitor flow running while the
    // lifecycle is at least STARTED. Starting from Connected means nothing reads as disconnected
    // before the first emission.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )

    ModeScreenContent(onCloseClick = viewModel::onCloseClick)
}

@Composable
fun ModeScreenContent(
    onCloseClick: () -> Unit,
) {
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.mode),
        navIcon = painterResource(id = R.drawable.carat_left),
        onNavActionClicked = onCloseClick,
        action = {
            Log.d("Mode Screen", "Testing1")
        }
    )
}

@Composable
fun ModeScreenContentPreview() {
    ModeScreenContent(
        onCloseClick = {}
    )
}
