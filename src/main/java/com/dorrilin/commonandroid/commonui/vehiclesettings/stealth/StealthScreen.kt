/*
 * Renders the stealth mode settings screen. StealthScreen connects a StealthViewModel to the
 * stateless StealthScreenContent: it routes view model events to the navigation callbacks, keeps
 * the disconnect monitor collected, and passes the isGen5 flag and the close handler down.
 * StealthScreenContent places one-column lazy grid items inside ScrollableLayoutWithHeader, in
 * this order: a leading spacer, a summary worded for Gen 5 or Gen 4, a message block and an about
 * section. The two previews render the content once for each generation.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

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
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun StealthScreen(
    viewModel: StealthViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // The key is a fixed string, so the collector starts once when the screen enters composition
    // and survives recompositions. It is cancelled when the screen leaves composition. Only
    // OnDisconnect and OnNavigateBack trigger a callback; any other event is ignored.
    LaunchedEffect("SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { events ->
            if (events == SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect) {
                onDisconnect()
            } else if (events == SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack) {
                onNavigateBack()
            }
        }
    }
    // Keeps the disconnect monitor collected while this screen is shown; the value itself is not used
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        BleComms.ConnectionState.Connected,
        LocalLifecycleOwner.current.lifecycle
    )

    // Before the isGen5 flow emits, the initial value true is used. The Gen 5 summary therefore
    // shows first, and it switches to the Gen 4 text if the collected value turns out to be false.
    StealthScreenContent(
        isGen5 = viewModel.isGen5.collectAsStateWithLifecycle(true).value,
        onCloseClick = viewModel::onCloseClick
    )
}

@Composable
fun StealthScreenContent(
    isGen5: Boolean = true,
    onCloseClick: () -> Unit
) {
    // The content lambda receives the grid's scroll state and a first-item height from
    // ScrollableLayoutWithHeader. The grid is given that same state, so the header layout and the
    // list share one scroll position.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.stealth_mode),
        headerCloseButtonIcon = painterResource(id = R.drawable.carat_left),
        onCloseClick = onCloseClick,
        content = { scrollState, firstItemHeight ->
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                columns = GridCells.Fixed(1),
                state = scrollState,
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // This spacer takes exactly firstItemHeight. As a result, the first visible
                // content item starts that far down the list instead of at its top.
                item {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredHeight(firstItemHeight)
                    )
                }

                item { Spacer(Modifier.fillMaxWidth().requiredHeight(16.dp)) }

                item {
                    // When isGen5 changes, AnimatedContent animates from one summary string to the
                    // other instead of swapping it instantly. For example, it goes from
                    // stealth_summary to stealth_summary_gen4 when the value becomes false.
                    AnimatedContent(
                        targetState = isGen5
                    ) { gen5 -> // Stealth Description Text
                        BodyRegular(
                            text = UiText.StringResource(if (gen5) R.string.stealth_summary else R.string.stealth_summary_gen4),
                            color = UBCOTheme.colors.primary
                        )
                    }
                }

                item { Spacer(Modifier.fillMaxWidth().requiredHeight(16.dp)) }

                item {
                    // The exclaimation drawable is drawn rotated by 180 degrees and tinted blue on
                    // the blue message block background.
                    MessageBlock(
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = UBCOTheme.colors.blueMessageBlock,
                        icon = R.drawable.exclaimation,
                        iconColor = UBCOTheme.colors.blue,
                        iconRotation = 180f,
                        text = UiText.StringResource(R.string.stealth_message_box_message)
                    )
                }

                item { Spacer(Modifier.fillMaxWidth().requiredHeight(24.dp)) }

                item { ContentHeading(text = UiText.StringResource(R.string.about), color = UBCOTheme.colors.primary) }

                item { Spacer(Modifier.fillMaxWidth().requiredHeight(4.dp)) }

                item { BodyRegular(text = UiText.StringResource(R.string.stealth_explainer), color = UBCOTheme.colors.primary) }

                // This 80 dp trailing spacer is the last grid item. It adds empty scrollable space
                // below the explainer text.
                item { Spacer(Modifier.fillMaxWidth().requiredHeight(80.dp)) }
            }
        }
    )
}

@Preview
@Composable
fun StealthScreenContentPreviewGen5() {
    // Relies on the default isGen5 = true, so this preview shows the Gen 5 summary.
    StealthScreenContent {}
}

@Preview
@Composable
fun StealthScreenContentPreviewGen4() {
    // Passing isGen5 = false makes this preview show the stealth_summary_gen4 text instead of the
    // default Gen 5 summary.
    StealthScreenContent(isGen5 = false) {}
}
