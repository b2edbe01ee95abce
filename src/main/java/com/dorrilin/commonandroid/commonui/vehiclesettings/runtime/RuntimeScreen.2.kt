/*
 * Builds the runtime screen of the vehicle settings area in Compose. RuntimeScreen links a
 * RuntimeViewModel to the UI: it forwards the view model's disconnect and back-navigation events
 * to the caller's callbacks. It also collects the runtime clock flow with lifecycle awareness and
 * hands that string, with the close handler, to RuntimeScreenContent. RuntimeScreenContent holds
 * no state and draws a one-column lazy grid of cards under a scrollable header, so the preview can
 * call it with defaults.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.runtime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.DisplayXLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun RuntimeScreen(viewModel: RuntimeViewModel, onDisconnect: () -> Unit, onNavigateBack: () -> Unit) {
    // The key is a constant string, so the collection starts once when the screen enters
    // composition and is cancelled only when it leaves. Recomposition does not restart it or
    // duplicate the collector.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect {
            // Events other than OnDisconnect and OnNavigateBack fall into the empty else branch
            // and are ignored.
            when (it) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> {
                    onDisconnect()
                }

                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> {
                    onNavigateBack()
                }

                else -> {}
            }
        }
    }

    val disconnected = viewModel.disconnectMonitor.collectAsStateWithLifecycle(initialValue = BleComms.ConnectionState.Connected, lifecycle = LocalLifecycleOwner.current.lifecycle)


    // Until the clock flow first emits, the screen shows "000:00:00". Reading value during
    // composition means each new clock string recomposes the content.
    RuntimeScreenContent(
        runtimeClock = viewModel.runtimeClock.collectAsStateWithLifecycle(initialValue = "000:00:00").value,
        onCloseClick = viewModel::onCloseClick
    )
}

@Composable
fun RuntimeScreenContent(runtimeClock: String = "000:00:00", onCloseClick: () -> Unit) {
    // The layout supplies the grid's scroll state and roofTopHeight to the content lambda. Passing
    // scrollState as the grid state ties the grid's scrolling to the layout.
    ScrollableLayoutWithHeader(
        headerTitle = UiText.StringResource(R.string.runtime),
        rightDrawable = painterResource(id = R.drawable.carat_left),
        rightOnClick = onCloseClick,
    ) { scrollState, roofTopHeight ->
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    UBCOTheme.dimens.defaultStartEndPadding
                ),
            state = scrollState,
            columns = GridCells.Fixed(1),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // First item is used as a spacer
            item {
                // Its height comes from roofTopHeight, so the first card always begins that far
                // below the top of the grid.
                Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(roofTopHeight))
            }
            item {
                RuntimeVersionInfo()
            }
            item {
                // The card has a fixed height of 98.dp, and the centered Column places the clock
                // and its caption in the middle vertically.
                Card(
                    modifier = Modifier.fillMaxWidth().requiredHeight(98.dp),
                    shape = RoundedCornerShape(16.dp),
                    backgroundColor = UBCOTheme.colors.white,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // The clock string is shown exactly as received. The caption below
                        // describes its three fields, so "012:34:56" reads as 12 hours, 34 minutes
                        // and 56 seconds.
                        DisplayXLarge(modifier = Modifier.fillMaxWidth(), text = UiText.DynamicString(runtimeClock), textAlign = TextAlign.Center)
                        CaptionRegular(modifier = Modifier.fillMaxWidth(), text = UiText.DynamicString("Hours : Mins : Secs"), textColor = UBCOTheme.colors.black300, textAlign = TextAlign.Center)
                    }
                }
            }
            item {
                // This card and the ones after it get no arguments from this screen, so the
                // runtime clock is the only view-model data shown here.
                RoadParametersCard()
            }
            item {
                PowertrainPerformance()
            }
            item {
                RiderDischargeRateCard()
            }
            item {
                RangeExtenderBatteryParamete()
            }
            item {
                RangeExtenderVersionInfo()
            }
            item {
                BatteryStatus()
            }
            item {
                BatteryStatus2()
            }
        }
    }
}

@Preview
@Composable
fun RuntimeScreenContentPreview() {
    // The preview relies on the default clock and renders "000:00:00" with a close action that
    // does nothing.
    RuntimeScreenContent(
        onCloseClick = {}
    )
}
