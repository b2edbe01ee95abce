/*
 * Renders the learner-mode speed-control settings screen. LearnerScreen connects the view model to
 * the UI: it forwards disconnect and back events from the view model's event channel to the
 * caller's navigation callbacks, and collects UI state in a lifecycle-aware way.
 * LearnerScreenContent turns that state into a single-column lazy grid under a scrollable header.
 * The learner speed is formatted with the user's speed unit and placed into the summary text. Most
 * spacers and text blocks come from shared lambdas in LearnerScreenComposables.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.learner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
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
fun LearnerScreen(
    viewModel: LearnerViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // The key is a constant, so collection starts once when the screen enters composition and is
    // not restarted on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect("SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            when (event) {
                // Any other event type falls through to the empty else branch, so only these two
                // events trigger navigation here.
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
                else -> {}
            }
        }
    }

    // Connected is the initial value until the flow emits. Collection follows the current
    // lifecycle owner, so it pauses while the screen is below the started state.
    val disconnectMonitor by viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    // Each new UIState emission recomposes the content below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LearnerScreenContent(state, viewModel::onCloseClick)
}

@Composable
fun LearnerScreenContent(uiState: LearnerViewModel.UIState, onCloseClick: () -> Unit) {
    // asString resolves the formatted UiText to a plain String so it can be passed as a format
    // argument to learner_summary.
    val learnerSpeedCap = uiState.appUnits.unitSpeed.format(
        uiState.learnerSpeed
    ).asString()
    uiState.appUnits.unitSpeed.format(uiState.normalMaxSpeed).asString()

    // The layout supplies the scroll state and header height. The grid adopts that scroll state,
    // and the first spacer uses the header height.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.speed_control),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick
    ) { scrollState, headerHeight ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    UBCOTheme.dimens.defaultStartEndPadding,
                ),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keeps the first row clear of the header
            item {
                // requiredHeight forces exactly headerHeight even if the grid's constraints would
                // allow something different.
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(headerHeight)
                )
            }

            // Pre-built composable lambdas are passed directly as item content instead of being
            // wrapped in new lambdas.
            item(content = LearnerScreenComposables.spacer16)

            item { ContentHeading(text = UiText.StringResource(R.string.learner_mode)) }

            item(content = LearnerScreenComposables.spacer4)

            item {
                BodyRegular(
                    color = UBCOTheme.colors.primary,
                    text = UiText.StringResource(
                        R.string.learner_summary,
                        learnerSpeedCap
                    )
                )
            }

            item(content = LearnerScreenComposables.spacer16BeforeMessageBlock)

            item(content = LearnerScreenComposables.messageBlock)

            item(content = LearnerScreenComposables.spacer24)

            item(content = LearnerScreenComposables.bodyRegular)

            item(content = LearnerScreenComposables.spacer80)
        }
    }
}

@Preview
@Composable
fun LearnerScreenContentPreview() {
    // The preview uses a default UIState and a no-op close handler.
    LearnerScreenContent(LearnerViewModel.UIState()) {

    }
}
