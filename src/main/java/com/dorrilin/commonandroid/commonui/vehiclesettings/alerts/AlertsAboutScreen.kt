/*
 * Shows a screen that explains alert types. AlertsAboutScreen ties a view model to the UI: it
 * passes the view model's disconnect and back events on to the caller's callbacks and keeps the
 * disconnect monitor collected. It then draws the stateless AlertsAboutScreenContent. That content
 * puts AlertsGridContent inside a scrollable layout with a header, and AlertTypeExplanation draws
 * one tinted icon with a heading and body text.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.BodyLargeMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun AlertsAboutScreen(
    viewModel: AlertsGeneralPageViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The key is a constant, so the collector starts once when the screen enters composition and
    // is not restarted on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        // Collection runs until the effect is cancelled. Any event other than the two checked
        // below is ignored.
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            // forward disconnect and back navigation events to the caller
            if (event == SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect){
                onDisconnect()
            } else if (event == SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack) {
                onNavigateBack()
            }
        }
    }

    // The disconnect monitor is collected only while the lifecycle is at least STARTED. Until the
    // first emission its value is Connected.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )

    // The close click goes to the view model, not straight to onNavigateBack, so the screen does
    // not navigate on its own here.
    AlertsAboutScreenContent(
        onCloseClick = viewModel::onCloseClick
    )
}

@Composable
fun AlertsAboutScreenContent(
    onCloseClick: () -> Unit,
) {
    // The header's close button shows a left caret. The layout passes its scroll state and first
    // item height through to the grid.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.alerts_about),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick,
    ) { scrollState, firstItemHeight ->
        AlertsGridContent(scrollState, firstItemHeight)
    }
}

@Composable
internal fun AlertTypeExplanation(
    iconColour: Color,
    textHeader: UiText,
    textBody: UiText,
){
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ){
        // Top alignment keeps the icon level with the header's first line if the header wraps.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ){
            // Every explanation uses the same drawable, and only the tint changes. The null
            // content description leaves the meaning to the header text.
            Image(
                painter = painterResource(id = R.drawable.alert_medium),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(iconColour),
            )

            BodyLargeMedium(
                text = textHeader,
                color = UBCOTheme.colors.primary,
            )
        }

        BodyRegular(
            text = textBody,
            color = UBCOTheme.colors.primary,
        )
    }
}

@Preview
@Composable
fun AlertsAboutScreenContentPreview() {
    // The preview uses an empty close handler, so it needs no view model.
    AlertsAboutScreenContent { }
}
