/*
 * Shows the regenerative braking settings screen by tying a view model to a stateless content
 * composable. The wrapper collects one-shot events from the view model and turns them into the
 * disconnect and back callbacks, keeps the disconnect flow collected under the lifecycle, and
 * passes down the isGen5 flag and the close handler. The content places a single-column lazy grid
 * inside a scrollable header layout: a leading spacer, then a fixed sequence of items, one of
 * which animates between two forms when isGen5 changes. A preview renders the content with its
 * defaults.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.animation.AnimatedContent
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
internal fun RegenerativeBrakingScreen(
    viewModel: RegenerativeBrakingViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // The key is a constant, so the collecting coroutine starts once on entering composition, is
    // not restarted on recomposition, and is cancelled when the screen leaves composition.
    LaunchedEffect("SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            when (event) {
                // Each event maps to exactly one callback: OnDisconnect calls onDisconnect and
                // OnNavigateBack calls onNavigateBack.
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect ->
                    onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack ->
                    onNavigateBack()
            }
        }
    }

    // Keeps the disconnect monitor collected while the screen is active; the state itself is not read
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // isGen5 reads true until the flow first emits, so the Gen5 form of the animated item is
    // composed first; a later false animates it to the other form.
    RegenerativeBrakingScreenContent(
        isGen5 = viewModel.isGen5.collectAsStateWithLifecycle(initialValue = true).value,
        onCloseClick = viewModel::onCloseClick
    )
}

/**
 * Stateless; isGen5 defaults to true so callers such as the preview only need to pass
 * onCloseClick.
 */
@Composable
fun RegenerativeBrakingScreenContent(
    isGen5 : Boolean = true,
    onCloseClick : () -> Unit
) {
    // The layout creates the grid state it hands in as scrollState, so it holds the object that
    // tracks the grid's scroll position.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.regenerative_braking),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick,
    ) { scrollState, firstItemHeight ->

        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            columns = GridCells.Fixed(1),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {

                // Leading space sized by the height the layout passes in
                item {
                    // requiredHeight ignores incoming constraints, so the spacer is exactly
                    // firstItemHeight tall even if the grid would allow less.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredHeight(firstItemHeight)
                    )
                }

                item { regenerativeBrakingLambda1() }
                item { regenerativeBrakingLambda2() }
                item { regenerativeBrakingLambda3() }
                item { regenerativeBrakingLambda4() }
                item { regenerativeBrakingLambda5() }
                item { regenerativeBrakingLambda6() }
                item { regenerativeBrakingLambda7() }
                item {
                    // The lambda parameter is the state being drawn, which during a transition can
                    // be the outgoing value, so it is passed to regenerativeBrakingLambda8 instead
                    // of the outer isGen5.
                    AnimatedContent(
                        targetState = isGen5 == true
                    ) { isGen5 ->
                        regenerativeBrakingLambda8(isGen5)
                    }
                }
                item { regenerativeBrakingLambda9() }
                item { regenerativeBrakingLambda10() }
                item { regenerativeBrakingLambda11() }
                item { regenerativeBrakingLambda12() }
                item { regenerativeBrakingLambda13() }

            },
        )
    }

}

/**
 * Uses the default isGen5 of true and a no-op close handler.
 */
@Preview
@Composable
fun RegenerativeBrakingScreenContentPreview() {
    RegenerativeBrakingScreenContent(
        onCloseClick = {}
    )
}
