/*
 * Shows a runtime screen: a header with a back icon over a single-column scrolling grid that holds
 * a summary, a clock card and a note about a 10-hour service. RuntimeScreen connects a
 * RuntimeViewModel to the stateless RuntimeScreenContent. It turns view-model events into the
 * disconnect and back callbacks, keeps the disconnect monitor collected, and passes down the
 * latest runtime clock string. RuntimeScreenContent lays out the items in a fixed order. The
 * private helpers are spacers and text blocks that can only be called inside grid items.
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
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.DisplayXLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun RuntimeScreen(viewModel: RuntimeViewModel, onDisconnect: () -> Unit, onNavigateBack: () -> Unit) {
    // The constant key starts this collector once when the screen enters composition; it is
    // cancelled when the screen leaves composition.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        // The collect call suspends for as long as the effect runs, so each event sent on the
        // channel runs exactly one of the two callbacks.
        viewModel.settingsBaseViewModelEventsChannel.collect {
            when (it) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
            }
        }
    }

    // Keeps the disconnect monitor collected while the screen is active; the value is not read.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(initialValue = BleComms.ConnectionState.Connected, lifecycle = LocalLifecycleOwner.current.lifecycle)

    // Until the runtime clock emits, the placeholder "000:00:00" is shown.
    RuntimeScreenContent(
        runtimeClock = viewModel.runtimeClock.collectAsStateWithLifecycle(initialValue = "000:00:00").value,
        onCloseClick = viewModel::onCloseClick
    )
}

/**
 * Stateless: it takes an already formatted clock string and a close callback. The default value
 * lets the preview render with no view model.
 */
@Composable
fun RuntimeScreenContent(runtimeClock: String = "000:00:00", onCloseClick: () -> Unit) {
    // The layout supplies the scroll state and the header height. The grid binds to that scroll
    // state, and the first spacer item uses the height so that the list content starts below the
    // header.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.runtime),
        headerCloseButtonIcon = painterResource(id = R.drawable.carat_left),
        onCloseClick = onCloseClick,
    ) { scrollState, roofTopHeight ->
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            columns = GridCells.Fixed(1),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // First item is used as a spacer below the header
            item { Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(roofTopHeight)) }
            // The grid's vertical spacing is zero, so these spacer items set every gap between
            // rows: 16dp before the summary, 24dp on each side of the clock card, and 4dp between
            // the service heading and its explainer.
            item { ListSpacer16() }
            item { RuntimeTooltip() }
            item { ListSpacer24() }
            item {
                // The clock and its caption are centred in a 98dp card; the caption names the
                // clock's three fields in order.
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
                        // The clock string is shown exactly as it arrives, with no parsing. With
                        // the placeholder, the card reads 000:00:00 above the caption.
                        DisplayXLarge(modifier = Modifier.fillMaxWidth(), text = UiText.DynamicString(runtimeClock), textAlign = TextAlign.Center)
                        CaptionRegular(modifier = Modifier.fillMaxWidth(), text = UiText.DynamicString("Hours : Mins : Secs"), color = UBCOTheme.colors.black300, textAlign = TextAlign.Center)
                    }
                }
            }
            item { ListSpacer24() }
            item { ServiceElapsedHeader() }
            item { ListSpacer4() }
            item { ServiceElapsedSubHeader() }
            // Adds 80dp of empty space after the explainer, which is the last item in the list.
            item { BottomSpacer() }
        }
    }
}

@Preview
@Composable
fun RuntimeScreenContentPreview() {
    // Only the close callback is given, as a no-op, so the preview shows the placeholder clock.
    RuntimeScreenContent(
        onCloseClick = {}
    )
}

/**
 * Each spacer helper is a full-width Spacer of fixed height. The LazyGridItemScope receiver means
 * it can only be called inside a grid item.
 */
@Composable
private fun LazyGridItemScope.ListSpacer16() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(16.dp))
}

@Composable
private fun LazyGridItemScope.ListSpacer24() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(24.dp))
}

@Composable
private fun LazyGridItemScope.ListSpacer4() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(4.dp))
}

@Composable
private fun LazyGridItemScope.BottomSpacer() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(80.dp))
}

@Composable
private fun LazyGridItemScope.RuntimeTooltip() {
    // The summary is looked up with stringResource during composition and passed on as a dynamic
    // string. The service texts below pass their resource ids instead.
    BodyRegular(
        text = UiText.DynamicString(stringResource(R.string.runtime_summary)),
        color = UBCOTheme.colors.primary
    )
}

@Composable
private fun LazyGridItemScope.ServiceElapsedHeader() {
    // The service heading uses the primary colour, which matches the summary and explainer text
    // around it.
    ContentHeading(
        color = UBCOTheme.colors.primary,
        text = UiText.StringResource(R.string.runtime_10_hour_service)
    )
}

@Composable
private fun LazyGridItemScope.ServiceElapsedSubHeader() {
    // The explainer follows the service heading after the 4dp spacer. The 80dp bottom spacer comes
    // after it.
    BodyRegular(
        text = UiText.StringResource(R.string.runtime_10_hour_service_explainer),
        color = UBCOTheme.colors.primary
    )
}
