/*
 * Jetpack Compose UI for the vehicle firmware list, where each vehicle component is shown as a
 * card with its current and available versions and an update control. FirmwareScreen connects a
 * FirmwareListViewModel to the UI: it routes the view model's event channels to navigation
 * callbacks, keeps its flows collected and passes the UI state down. FirmwareScreenContent lays
 * out the header and the grid. VehicleComponentCard and Controls draw each row, and what a row
 * shows is chosen by its ComponentState.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonSize
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.ComponentState
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.UIState

@Composable
fun FirmwareScreen(
    viewModel: FirmwareListViewModel,
    onNavigateToFirmwareUpdate: (String, ComponentType, String) -> Unit,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
    onAppOutOfDate: () -> Unit,
) {
    // The key is a constant, so this collection starts once when the screen enters composition and
    // is not restarted on recomposition. It is cancelled when the screen leaves composition. The
    // callbacks captured here are the ones passed on first composition.
    LaunchedEffect("ViewModel events") {
        viewModel.firmwareListViewModelEventChannel.collect(NavigationEventCollector(onNavigateToFirmwareUpdate, onAppOutOfDate))
    }

    // This is a separate coroutine so that settings-level events (disconnect, navigate back) are
    // handled independently of the firmware events above.
    LaunchedEffect("BaseViewModel events") {
        viewModel.settingsBaseViewModelEventsChannel.collect(SettingsEventCollector(onDisconnect, onNavigateBack))
    }

    // The collected value is not read here. Collecting keeps the disconnect flow subscribed while
    // the lifecycle is at least started, and stops it when the screen is backgrounded.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )

    // System back goes through the same onCloseClick as the header button, so the view model
    // decides how the screen closes.
    BackHandler(true) { viewModel.onCloseClick() }

    // This is also collected only for its side effect. The null initial value is what the state
    // holds until the flow emits.
    viewModel.getCurrentVersions.collectAsStateWithLifecycle(
        null,
        LocalLifecycleOwner.current.lifecycle,
    )

    // Reading the collected state here recomposes the content on every uiState emission. The two
    // click handlers are passed as method references to the view model.
    FirmwareScreenContent(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        onUpdateClick = viewModel::onUpdateClick,
        onCloseClick = viewModel::onCloseClick,
    )
}

/**
 * Stateless content that takes only the state and callbacks, so it can be previewed without a view
 * model. onUpdateClick receives an optional file Uri, the component type and a String.
 */
@Composable
fun FirmwareScreenContent(
    uiState: UIState,
    onUpdateClick: (Uri?, ComponentType, String) -> Unit,
    onCloseClick: () -> Unit,
) {
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.firmware),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick,
    ) { listState: LazyGridState, paddingTop: Dp ->

        LaunchedEffect("startOnTop") {
            // This runs once per composition of the header layout, against the grid state that the
            // layout provides.
            scrollToTopAfterDelay(listState)
        }

        // The grid has a single fixed column, so it behaves as a vertical list. paddingTop from
        // the header layout is forwarded to the grid items instead of being applied as a modifier.
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            firmwareGridContent(
                uiState = uiState,
                paddingTop = paddingTop,
                onUpdateClick = onUpdateClick,
            )
        }
    }
}

/**
 * One component row. The card does not own state: the state and waitingForECU values come from the
 * caller, and button presses are reported through the two callbacks.
 */
@Composable
fun VehicleComponentCard(
    modifier: Modifier,
    componentName: UiText,
    currentVersion: String,
    availableVersion: String,
    state: ComponentState,
    waitingForECU: Boolean,
    onFilePickerClick: () -> Unit,
    onUpdateClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        backgroundColor = UBCOTheme.colors.white,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The second caption depends on state. For example, AVAILABLE and LOADING both show
            // the available_version string filled with availableVersion, so the text stays put
            // while an update runs. UP_TO_DATE and UNAVAILABLE use fixed strings and ignore
            // availableVersion.
            val versionText = when (state) {
                ComponentState.AVAILABLE -> {
                    UiText.StringResource(R.string.available_version, availableVersion)
                }

                ComponentState.UP_TO_DATE -> {
                    UiText.StringResource(R.string.up_to_date)
                }

                ComponentState.LOADING -> {
                    UiText.StringResource(R.string.available_version, availableVersion)
                }

                ComponentState.UNAVAILABLE -> {
                    UiText.StringResource(R.string.unavailable)
                }
            }

            Column {
                BodyMedium(text = componentName)
                CaptionRegular(text = UiText.StringResource(R.string.current_version, currentVersion))
                CaptionRegular(text = versionText)
            }

            Controls(
                state = state,
                waitingForECU = waitingForECU,
                onFilePickerClick = onFilePickerClick,
                onUpdateClick = { onUpdateClick() },
            )
        }
    }
}

/**
 * The trailing control area of a card. Its fixed width keeps the text column aligned across rows
 * whichever control is shown.
 */
@Composable
fun Controls(
    state: ComponentState,
    waitingForECU: Boolean,
    onFilePickerClick: () -> Unit,
    onUpdateClick: () -> Unit,
) {
    // Crossfade animates between control layouts whenever state changes. Inside the block,
    // componentState, not state, must be used so that the outgoing layout keeps its own content
    // during the fade.
    Crossfade(state) { componentState ->
        Row(
            Modifier.requiredWidth(104.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The file picker is shown only when the upper-cased literal string contains DEV or QA
            // and the row is not loading.
            AnimatedVisibility(
                ("production".toUpperCase(Locale.current).contains("DEV") ||
                    "production".toUpperCase(Locale.current).contains("QA")) &&
                    componentState != ComponentState.LOADING,
            ) {
                FilePickerButton(onFilePickerClick)
            }

            Box(
                Modifier.requiredWidth(81.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // UP_TO_DATE shows a tick and LOADING shows a spinner. Every other state,
                // including UNAVAILABLE, falls to the Update button.
                when (componentState) {
                    ComponentState.UP_TO_DATE -> GreenTick(
                        Modifier
                            .requiredSize(32.dp)
                            .background(
                                UBCOTheme.colors.green.copy(alpha = 0.5f),
                                CircleShape,
                            ),
                    )

                    ComponentState.LOADING -> SpinnerWithOptionalIcon(
                        Modifier.size(32.dp),
                        UBCOTheme.colors.black150,
                        true,
                        false,
                    ) {
                    }

                    else -> UBCOButton(
                        text = UiText.StringResource(R.string.update).asString(),
                        buttonState = if (waitingForECU) ButtonState.DISABLED else ButtonState.DEFAULT,
                        backgroundColor = UBCOTheme.colors.green,
                        size = ButtonSize.SMALL,
                        modifier = Modifier.requiredWidth(83.dp),
                        onClick = { onUpdateClick() },
                    )
                }
            }
        }
    }
}

/**
 * A decorative 20dp tick centred inside whatever size and background the caller's modifier gives.
 * The null contentDescription means accessibility services skip it.
 */
@Composable
fun GreenTick(
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.tick),
            contentDescription = null,
            modifier = Modifier.requiredSize(20.dp),
        )
    }
}

/**
 * A design-time preview of the firmware content, wrapped in UBCOTheme so that the theme colours
 * resolve.
 */
@Preview
@Composable
fun FirmwareScreenContentPreview() = UBCOTheme {
    ComposableSingletonsFirmwareListScreenKt.`lambda-2`()
}
