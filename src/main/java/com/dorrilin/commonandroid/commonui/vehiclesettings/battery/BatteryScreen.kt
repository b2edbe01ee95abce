/*
 * Shows a vehicle battery page built with Jetpack Compose. BatteryScreen subscribes to the view
 * model's flows and its event channel, then hands the current UI state to the stateless
 * BatteryScreenContent. BatteryScreenContent places a single-column lazy grid inside a layout with
 * a header. The grid is filled by batteryGridContent, where state-driven rows alternate with fixed
 * cells. ChargingItem and DataRow are small building blocks, and the preview renders the content
 * from a default UIState.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.models.DashboardAndBms
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.indicators.ChargingIndicator
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.CaptionMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Connects the view model to the stateless content. The navigation callbacks are reached only
 * through the event collector, never called directly here.
 */
@Composable
fun BatteryScreen(
    viewModel: BatteryViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The key is a constant, so recomposition never restarts this collection. It starts once when
    // the screen enters composition and is cancelled when it leaves.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        // Forwards view model events to the navigation callbacks
        viewModel.settingsBaseViewModelEventsChannel.collect(SettingsEventCollector(onDisconnect, onNavigateBack))
    }

    // Keeps disconnectMonitor collected only while the lifecycle is at least STARTED. Until the
    // flow's first emission, the initial value is Connected.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // Collects getBatteryInfo under the same lifecycle rule, starting from an empty
    // DashboardAndBms. The returned state is not read here.
    viewModel.getBatteryInfo.collectAsStateWithLifecycle(
        initialValue = DashboardAndBms(),
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // uiState is read with .value on every composition, so each new state from the view model
    // recomposes the grid with fresh data.
    BatteryScreenContent(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        onCloseClick = viewModel::onCloseClick
    )
}

/**
 * Takes plain state and a callback instead of the view model, which lets the preview below render
 * it with a default UIState.
 */
@Composable
fun BatteryScreenContent(
    uiState: BatteryViewModel.UIState,
    onCloseClick: () -> Unit
) {
    // The layout supplies the content lambda with the scroll state and the header's height. Both
    // are passed on to the grid.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.battery),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick,
        content = { scrollState, headerHeight ->
            LaunchedEffect("startOnTop") {
                // The constant key makes this scroll to the first item once, when the content
                // first composes, not on each recomposition.
                scrollState.scrollToItem(0)
            }
            LazyVerticalGrid(
                state = scrollState,
                columns = GridCells.Fixed(1),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = {
                    batteryGridContent(
                        headerHeight = headerHeight,
                        dataState = uiState,
                    )
                }
            )
        }
    )
}

/**
 * The battery page's cells, top to bottom: the header's room, the battery indicator and charge,
 * the readings, then the cell voltages.
 */
private fun LazyGridScope.batteryGridContent(headerHeight: Dp, dataState: BatteryViewModel.UIState) {
    // .value strips the Dp unit, so a 56.dp header is passed as 56f.
    item { FirstItemSpacer(headerHeight.value) }
    // Cells passed as ComposableSingletonsBatteryScreen lambdas take no dataState, so their
    // content does not change with battery data.
    item(content = ComposableSingletonsBatteryScreen.lambda_1)
    item { BatteryIndicatorItem(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_2)
    item { ChargePercentageItem(dataState) }
    item { ChargingStatusItem(dataState) }
    item { TemperatureItem(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_4)
    item { VoltageItem(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_5)
    item { CurrentItem(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_6)
    item { BiasVoltageItem(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_7)
    item { RailVoltage5VItem(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_8)
    item { RailVoltageRow(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_9)
    item { ChargerOutputVoltageRow(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_10)
    item(content = ComposableSingletonsBatteryScreen.lambda_11)
    item(content = ComposableSingletonsBatteryScreen.lambda_12)
    item { MaxCellImbalanceRow(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_13)
    item(content = ComposableSingletonsBatteryScreen.lambda_14)
    item(content = ComposableSingletonsBatteryScreen.lambda_15)
    item { CellVoltagesCard(dataState) }
    item(content = ComposableSingletonsBatteryScreen.lambda_16)
}

/**
 * requiredHeight(IntrinsicSize.Min) sizes the row to its children's minimum intrinsic height and
 * ignores the parent's height constraints. The caption always reads "Charging"; isCharging only
 * changes how the indicator is drawn, with gray700 as its not-charging color.
 */
@Composable
fun ChargingItem(isCharging: Boolean) {
    Row(
        modifier = Modifier.requiredHeight(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ChargingIndicator(
            modifier = Modifier.requiredSize(
                width = 20.dp,
                height = 28.dp
            ),
            isCharging = isCharging,
            notChargingColor = UBCOTheme.colors.gray700,
            contentScale = ContentScale.FillHeight
        )
        Spacer(Modifier.requiredWidth(6.dp))
        CaptionMedium(text = UiText.DynamicString("Charging"))
    }
}

/**
 * Each text gets weight 1f, so title and value each own half the row. wrapContentWidth then pins
 * the title to the start of its half and the value to the end of its half. A long title therefore
 * wraps within half the width and never pushes into the value.
 */
@Composable
fun DataRow(modifier: Modifier = Modifier, title: UiText, value: UiText) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BodyRegular(
            text = title,
            textAlign = TextAlign.Left,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.Start)
        )
        BodyMedium(
            text = value,
            color = UBCOTheme.colors.primary,
            textAlign = TextAlign.Right,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.End)
        )

    }
}

/**
 * Renders the content inside UBCOTheme with a default UIState and a no-op close action, so no view
 * model or BLE connection is needed.
 */
@Preview(showBackground = true)
@Composable
fun BatteryScreenContentPreview() {
    UBCOTheme {
        BatteryScreenContent(
            uiState = BatteryViewModel.UIState(),
            onCloseClick = {}
        )
    }
}
