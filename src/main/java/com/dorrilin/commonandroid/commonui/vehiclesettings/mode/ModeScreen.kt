/*
 * Shows a fixed help page that explains the Neutral and Drive modes inside a scrollable layout
 * with a left-caret close icon in the header. ModeScreen connects the view model: it turns base
 * view model events into the caller's disconnect and back callbacks, keeps the disconnect monitor
 * collected, and passes close clicks to the content. ModeScreenContent holds no state apart from
 * the scroll state the layout supplies, so it can be previewed with an empty callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun ModeScreen(
    viewModel: ModeViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // The constant key means collection starts once when ModeScreen enters composition, survives
    // recomposition, and is cancelled when the screen leaves composition. Each OnDisconnect or
    // OnNavigateBack event calls the matching callback.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            when (event) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
            }
        }
    }
    // The returned state is never read. Collecting keeps the monitor flow active while the
    // lifecycle is at least STARTED, with Connected as the value before the first emission.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )

    // Passing a function reference keeps the content free of the view model type.
    ModeScreenContent(onCloseClick = viewModel::onCloseClick)
}

@Composable
fun ModeScreenContent(
    onCloseClick: () -> Unit,
) {
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.mode),
        headerCloseButtonIcon = painterResource(id = R.drawable.carat_left),
        onCloseClick = onCloseClick,
    ) { scrollState, firstItemHeight ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keeps the first row clear of the header
            item { Spacer(Modifier.fillMaxWidth().requiredHeight(firstItemHeight)) }
            // Because the vertical arrangement spacing is 0dp, these fixed-height spacers alone
            // set the vertical gaps: 16dp before the summary, 24dp and 40dp before each heading,
            // and 4dp under each heading.
            item { Spacer(Modifier.fillMaxWidth().requiredHeight(16.dp)) }
            item { BodyRegular(text = UiText.StringResource(R.string.mode_summary), color = UBCOTheme.colors.primary) }
            item { Spacer(Modifier.fillMaxWidth().requiredHeight(24.dp)) }
            item { ContentHeading(text = UiText.StringResource(R.string.neutral), color = UBCOTheme.colors.primary) }
            item { Spacer(Modifier.fillMaxWidth().requiredHeight(4.dp)) }
            item { BodyRegular(text = UiText.StringResource(R.string.neutral_explainer), color = UBCOTheme.colors.primary) }
            item { Spacer(Modifier.fillMaxWidth().requiredHeight(40.dp)) }
            item { ContentHeading(text = UiText.StringResource(R.string.drive), color = UBCOTheme.colors.primary) }
            item { Spacer(Modifier.fillMaxWidth().requiredHeight(4.dp)) }
            item { BodyRegular(text = UiText.StringResource(R.string.drive_explainer), color = UBCOTheme.colors.primary) }
            // Adds 80dp of trailing space after the last explainer.
            item { Spacer(Modifier.fillMaxWidth().requiredHeight(80.dp)) }
        }
    }
}

/**
 * Renders the content with a no-op close callback, so no view model is needed.
 */
@Composable
fun ModeScreenContentPreview() {
    ModeScreenContent(
        onCloseClick = {}
    )
}
