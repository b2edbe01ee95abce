/*
 * Renders a vehicle settings screen for choosing between the Adventure and Work bike modes.
 * VMSModeScreen connects a VMSModeViewModel to the UI: it turns view-model events into navigation
 * callbacks, keeps the view model's monitor flows collected, and passes uiState and bikeInNeutral
 * to the stateless VMSModeScreenContent. VMSModeScreenContent wraps a header layout in
 * ModalForLongAction and gives it onVMSModeApplyClick as its action task. Tapping a mode card
 * first records the mode through the view model and then calls the showModal callback the modal
 * supplies. ModeToggle draws the two cards and enables only the one that is not installed, and
 * only while the bike is in neutral.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.VerticalSplitLayoutWithHeader
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ModalForLongAction

@Composable
fun VMSModeScreen(
    viewModel: VMSModeViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The key is a constant, so the effect starts once when the screen enters composition and is
    // not restarted by recomposition. Events other than disconnect and back are ignored.
    LaunchedEffect("SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            when (event) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
                else -> {}
            }
        }
    }

    // The returned state is never read. The call only keeps this flow collected while the
    // lifecycle is active, which lets the view model react to connection changes. Connected is the
    // initial value, so the screen starts as if still connected.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )

    // This is also collected only for its side effects in the view model. It starts at null and
    // its value is never read here.
    viewModel.vmsModeMonitorState.collectAsStateWithLifecycle(
        initialValue = null,
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )
    // uiState and bikeInNeutral are the only state the content reads. Any change to either
    // recomposes VMSModeScreenContent.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val bikeInNeutral by viewModel.bikeInNeutral.collectAsStateWithLifecycle()

    // View-model functions are passed as method references, so VMSModeScreenContent stays free of
    // the view model and can be previewed with plain lambdas.
    VMSModeScreenContent(
        uiState = uiState,
        bikeInNeutral = bikeInNeutral,
        onCloseClick = viewModel::onCloseClick,
        onSelectBikeMode = viewModel::selectBikeMode,
        onVMSModeApplyClick = viewModel::onVMSModeApplyClick,
        onSuccessfulCompletion = viewModel::onSuccessfulCompletion,
    )
}

/**
 * This is stateless. All data arrives as parameters and every user action leaves through a
 * callback, so the same content serves the real screen and the preview.
 */
@Composable
fun VMSModeScreenContent(
    uiState: VMSModeViewModel.UIState,
    bikeInNeutral: Boolean?,
    onCloseClick: () -> Unit,
    onSelectBikeMode: (VMSModeViewModel.VMSBikeMode) -> Unit,
    onVMSModeApplyClick: suspend () -> ActionResult,
    onSuccessfulCompletion: () -> Unit,
) {
    // onSuccessfulCompletion goes only to the modal. It runs after the apply task, not when a card
    // is tapped.
    ModalForLongAction(
        actionTask = onVMSModeApplyClick,
        textHeading = UiText.StringResource(R.string.vms_mode_modal_title),
        textBody = UiText.StringResource(R.string.vms_mode_modal_desc),
        textPrimaryButton = UiText.StringResource(R.string.vms_mode_modal_action),
        minDelay = 2000L,
        onSuccessfulCompletion = onSuccessfulCompletion,
    ) { showModal ->
        VerticalSplitLayoutWithHeader(
            title = UiText.StringResource(R.string.vms_mode),
            headerCloseButtonIcon = painterResource(R.drawable.carat_left),
            onCloseClick = onCloseClick,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            topContent = {
                BodyRegular(
                    modifier = Modifier.fillMaxWidth(),
                    text = UiText.StringResource(R.string.vms_mode_page_body),
                )
                MessageBlock(
                    modifier = Modifier.fillMaxWidth(),
                    text = UiText.StringResource(R.string.vms_mode_warning),
                    icon = R.drawable.exclaimation,
                )
                AnimatedVisibility(
                    visible = bikeInNeutral == false,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    // The message appears only when bikeInNeutral is exactly false. A null value
                    // (state unknown) hides it, just as true does.
                    VmsModeNeutralMessage()
                }
                AnimatedVisibility(
                    visible = uiState.currentBikeMode != null,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    // The toggle is visible only when currentBikeMode is non-null. The Adventure
                    // fallback supplies a non-null value while the exit animation is still drawing
                    // content after the mode has become null. A null bikeInNeutral counts as not
                    // neutral, so both cards are disabled.
                    ModeToggle(
                        currentlyInstalled = uiState.currentBikeMode
                            ?: VMSModeViewModel.VMSBikeMode.Adventure,
                        bikeInNeutral = bikeInNeutral == true,
                        onSelect = remember(onSelectBikeMode, showModal) {
                            { mode: VMSModeViewModel.VMSBikeMode ->
                                onSelectBikeMode(mode)
                                // The mode is passed to the view model before the modal opens, so
                                // the apply task sees the new selection. The lambda is remembered
                                // on both inputs, so its identity stays stable between
                                // recompositions.
                                showModal()
                            }
                        },
                    )
                }
            },
            bottomContent = {},
        )
    }
}

/**
 * Draws a title and two equal-width cards, one for each mode. Each card shows whether that mode is
 * installed, and a card can be tapped only when tapping it would change the mode.
 */
@Composable
private fun ModeToggle(
    currentlyInstalled: VMSModeViewModel.VMSBikeMode,
    bikeInNeutral: Boolean,
    onSelect: (VMSModeViewModel.VMSBikeMode) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        BodyMedium(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            text = UiText.StringResource(R.string.vms_mode_select_title),
            color = UBCOTheme.colors.primary,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The cards are listed explicitly, so Adventure is always on the left and Work on the
            // right.
            listOf(
                VMSModeViewModel.VMSBikeMode.Adventure,
                VMSModeViewModel.VMSBikeMode.Work,
            ).forEach { mode ->
                val isInstalled = mode == currentlyInstalled
                // For example, with Work installed and the bike in neutral, Adventure is clickable
                // at alpha 1 and Work is not clickable at alpha 0.5. When the bike is not in
                // neutral, both cards are dimmed to 0.5.
                val isClickable = bikeInNeutral && !isInstalled
                val alpha = if (isClickable) 1f else 0.5f
                // weight(1f) gives each card half of the row, less the 16dp gap. The click lambda
                // is remembered per mode, so the modifier does not change on every recomposition.
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 120.dp)
                        .clickable(
                            enabled = isClickable,
                            onClick = remember(onSelect, mode) { { onSelect(mode) } },
                        ),
                    backgroundColor = UBCOTheme.colors.white,
                    elevation = 0.dp,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The two branches are complementary, so every card shows exactly one
                        // icon: a filled green circle with a tick when installed, or an empty
                        // outlined circle otherwise.
                        when {
                            isInstalled -> Box(
                                modifier = Modifier
                                    .size(UBCOTheme.dimens.vmsModeIconSize)
                                    .background(
                                        color = UBCOTheme.colors.green.copy(alpha = alpha),
                                        shape = CircleShape
                                    ),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.tick),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                )
                            }

                            // The outline uses the same dimming rule as the text: full colour when
                            // clickable, half alpha when not.
                            !isInstalled -> Box(
                                modifier = Modifier
                                    .size(UBCOTheme.dimens.vmsModeIconSize)
                                    .border(
                                        width = 1.dp,
                                        color = if (isClickable) UBCOTheme.colors.black300 else UBCOTheme.colors.black300.copy(
                                            alpha = 0.5f
                                        ),
                                        shape = CircleShape
                                    ),
                                contentAlignment = Alignment.Center,
                            ) {

                            }
                        }

                        Spacer(modifier = Modifier.heightIn(min = 8.dp))

                        ContentHeading(
                            text = UiText.StringResource(
                                when (mode) {
                                    // This when has no else, so it must cover every VMSBikeMode.
                                    // Adding a mode makes this fail to compile until a label is
                                    // given.
                                    VMSModeViewModel.VMSBikeMode.Adventure -> R.string.vms_mode_type_adventure
                                    VMSModeViewModel.VMSBikeMode.Work -> R.string.vms_mode_type_work
                                }
                            ),
                            color = UBCOTheme.colors.primary.copy(alpha = alpha),
                        )
                        // Only the installed state changes the caption. Neutral state affects only
                        // the alpha, so a disabled but uninstalled card still reads as available.
                        CaptionRegular(
                            text = UiText.StringResource(
                                if (isInstalled)
                                    R.string.vms_mode_status_installed
                                else
                                    R.string.vms_mode_status_available
                            ),
                            color = UBCOTheme.colors.primary.copy(alpha = alpha),
                        )
                    }
                }
            }
        }
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────

@Preview
@Composable
fun VMSModeScreenContentPreview() {
    // The preview shows Work installed with the bike in neutral, so only the Adventure card is
    // enabled. The apply task returns a default ActionResult straight away.
    VMSModeScreenContent(
        uiState = VMSModeViewModel.UIState(
            currentBikeMode = VMSModeViewModel.VMSBikeMode.Work,
        ),
        bikeInNeutral = true,
        onCloseClick = {},
        onSelectBikeMode = {},
        onVMSModeApplyClick = { ActionResult() },
        onSuccessfulCompletion = {},
    )
}
