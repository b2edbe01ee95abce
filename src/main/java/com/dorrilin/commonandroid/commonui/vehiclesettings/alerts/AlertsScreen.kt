/*
 * Shows the vehicle settings alerts screen. AlertsScreen collects the view model's fault,
 * disconnect and UI state flows against the lifecycle, and starts collecting its event channel. It
 * then passes the UI state and callbacks to AlertsScreenContent, which wraps everything in
 * ModalForLongAction. The modal gives a showModal callback that becomes the clear button's
 * handler, and it receives onActionClick as its actionTask. AlertsScreenContentInner lays out a
 * one-column lazy grid under a scrollable header: a gap of header height, two help links, then the
 * items that Cards adds. Cards chooses between a spinner, an empty-state message and a keyed list
 * of fault cards, based on faultCards and faultsLoaded.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.cards.FaultCard
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ModalForLongAction

/**
 * Connects the view model to the stateless content. Each flow is collected with
 * collectAsStateWithLifecycle, so collection stops while the lifecycle is below its active state
 * and resumes when it comes back.
 */
@Composable
fun AlertsScreen(
    viewModel: AlertsViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToAlertsAboutScreen: () -> Unit,
    onNavigateToAlertsTroubleshootingScreen: () -> Unit
) {
    // Holds null until faultsState emits its first value.
    val faultsState = viewModel.faultsState
        .collectAsStateWithLifecycle(initialValue = null, lifecycle = LocalLifecycleOwner.current.lifecycle)

    // The constant key keeps one collector running across recompositions. It restarts only if the
    // effect leaves composition and enters it again. Each event goes to an
    // AlertsScreenEventCollector built with the disconnect and back callbacks.
    LaunchedEffect("SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect(AlertsScreenEventCollector(onDisconnect, onNavigateBack))
    }

    // Starts as Connected, so before the first emission the screen treats the link as connected.
    val connectionState = viewModel.disconnectMonitor
        .collectAsStateWithLifecycle(initialValue = BleComms.ConnectionState.Connected, lifecycle = LocalLifecycleOwner.current.lifecycle)

    // Delegating with by reads the current UIState on each recomposition, so a new state value
    // redraws the content below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The method references tie the close and clear actions to this view model instance.
    AlertsScreenContent(
        uiState = uiState,
        onActionClick = viewModel::onActionClick,
        onCloseClick = viewModel::onCloseClick,
        onNavigateToAlertsAboutScreen = onNavigateToAlertsAboutScreen,
        onNavigateToAlertsTroubleshootingScreen = onNavigateToAlertsTroubleshootingScreen
    )
}

/**
 * Stateless, so the preview can drive it with a default UIState. The clear button only calls
 * showModal. The clearing work itself is onActionClick, which is handed to the modal as actionTask
 * and returns an ActionResult when it suspends to completion.
 */
@Composable
fun AlertsScreenContent(
    uiState: AlertsViewModel.UIState,
    onActionClick: suspend () -> ActionResult,
    onCloseClick: () -> Unit,
    onNavigateToAlertsAboutScreen: () -> Unit,
    onNavigateToAlertsTroubleshootingScreen: () -> Unit
) {
    ModalForLongAction(
        textHeading = UiText.StringResource(R.string.alerts_page_clear_modal_title),
        textBody = UiText.StringResource(R.string.alerts_page_clear_modal_desc),
        textPrimaryButton = UiText.StringResource(R.string.alerts_page_clear_modal_action),
        actionTask = onActionClick
    ) { showModal ->
        AlertsScreenContentInner(
            uiState = uiState,
            onCloseClick = onCloseClick,
            onClearClick = showModal,
            onNavigateToAlertsAboutScreen = onNavigateToAlertsAboutScreen,
            onNavigateToAlertsTroubleshootingScreen = onNavigateToAlertsTroubleshootingScreen
        )
    }
}

@Composable
private fun AlertsScreenContentInner(
    uiState: AlertsViewModel.UIState,
    onCloseClick: () -> Unit,
    onClearClick: () -> Unit,
    onNavigateToAlertsAboutScreen: () -> Unit,
    onNavigateToAlertsTroubleshootingScreen: () -> Unit
) {
    // The layout supplies scrollState and headerHeight. The grid uses that same scrollState, so
    // the layout and the grid share one scroll position.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.alerts),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick
    ) { scrollState, headerHeight ->

        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The first cell keeps the header's room, so the help section starts below the header.
            item { Gap(height = headerHeight) }
            item(content = ComposableSingletonsAlertsScreen.lambda_1)
            item {
                HelpSection(
                    onNavigateToAlertsAboutScreen = onNavigateToAlertsAboutScreen,
                    onNavigateToAlertsTroubleshootingScreen = onNavigateToAlertsTroubleshootingScreen
                )
            }
            // Cards is called in the grid builder, not composed. The heading, the status item and
            // each fault card therefore become separate lazy items in this same grid.
            Cards(uiState.faultCards, uiState.faultsLoaded, onClearClick)
        }
    }
}

/**
 * requiredHeight forces the height even when the parent's constraints are smaller, so the gap
 * always reserves the full height it is given.
 */
@Composable
internal fun Gap(modifier: Modifier = Modifier, height: Dp) {
    Spacer(
        modifier
            .fillMaxWidth()
            .requiredHeight(height)
    )
}

/**
 * Stacks the two link cards with 16dp between them. Each card only calls the navigation callback
 * it is given.
 */
@Composable
internal fun HelpSection(
    modifier: Modifier = Modifier,
    onNavigateToAlertsAboutScreen: () -> Unit,
    onNavigateToAlertsTroubleshootingScreen: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        PageLinkButton(
            header = UiText.StringResource(R.string.alerts_btn_about_title),
            desc = UiText.StringResource(R.string.alerts_btn_about_desc),
            onClick = onNavigateToAlertsAboutScreen
        )
        PageLinkButton(
            header = UiText.StringResource(R.string.alerts_btn_troubleshooting_title),
            desc = UiText.StringResource(R.string.alerts_btn_troubleshooting_desc),
            onClick = onNavigateToAlertsTroubleshootingScreen
        )
    }
}

/**
 * The whole card is the click target. The interaction source is remembered so the same instance
 * survives recompositions. With indication set to null, no press ripple is drawn.
 */
@Composable
private fun PageLinkButton(modifier: Modifier = Modifier, header: UiText, desc: UiText, onClick: () -> Unit) {

    val interactionSource = remember { MutableInteractionSource() }

    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text(
                    text = header.asString(),
                    modifier = modifier,
                    color = UBCOTheme.colors.primary,
                    style = UBCOTheme.typography.h6
                )
                Text(
                    text = desc.asString(),
                    modifier = modifier,
                    color = UBCOTheme.colors.black300,
                    style = UBCOTheme.typography.body1
                )
            }
            // A null contentDescription leaves the caret out of accessibility announcements, so
            // only the two texts are read.
            Image(
                painter = painterResource(id = R.drawable.carat),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * An extension on LazyGridScope that adds items, not a composable that draws. It always adds one
 * heading item. With no cards it adds one status item; otherwise it adds one line item and then
 * one item per card. For example, three faults give 1 + 1 + 3 = 5 items.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyGridScope.Cards(
    faultCards: SnapshotStateList<AlertsViewModel.CardItem>,
    faultsLoaded: Boolean,
    onClearClick: () -> Unit
) {

    item {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                ContentHeading(
                    modifier = Modifier.height(40.dp).wrapContentHeight(Alignment.CenterVertically),
                    color = UBCOTheme.colors.primary,
                    text = UiText.StringResource(R.string.alerts_page_current_alerts_title),
                )
                // faultCards is a SnapshotStateList, so reading isNotEmpty here recomposes this
                // item when cards are added or removed. The clear button fades in with the first
                // card and fades out when the list empties.
                AnimatedVisibility(
                    visible = faultCards.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    label = "Show clear button"
                ) {
                    TextButton(onClick = onClearClick) {
                        Text(
                            text = UiText.StringResource(R.string.alerts_page_clear_modal_action).asString(),
                            color = UBCOTheme.colors.primary
                        )
                    }
                }
            }
            CaptionRegular(text = UiText.StringResource(R.string.alerts_page_current_alerts_desc), color = UBCOTheme.colors.black300)
        }
    }

    // There are three outcomes. An empty list that is not yet loaded shows the spinner. An empty
    // list that is loaded shows the empty-state message. Any non-empty list shows the cards,
    // whatever faultsLoaded says.
    if (faultCards.isEmpty()) {
        item {
            if (faultsLoaded) {
                // The 80dp bottom padding keeps space under the message at the end of the grid.
                MessageBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 80.dp),
                    backgroundColor = UBCOTheme.colors.blueMessageBlock,
                    icon = R.drawable.info,
                    iconColor = UBCOTheme.colors.blue,
                    text = UiText.StringResource(R.string.alerts_page_current_alerts_empty_explanation)
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // scanning is fixed to true, so the spinner runs for as long as this branch is
                    // shown. An empty icon lambda leaves only the spinner.
                    SpinnerWithOptionalIcon(
                        modifier = Modifier.requiredSize(40.dp),
                        tint = UBCOTheme.colors.primary,
                        scanning = true,
                        icon = {}
                    )
                }
            }
        }
    } else {
        // The sort line sits between the header item and the first card.
        item(content = ComposableSingletonsAlertsScreen.lambda_5)
        // Keys must be unique within the grid, so two cards with the same faultCode would make the
        // lazy grid throw. Stable keys also let animateItem follow a card when the list
        // changes.
        itemsIndexed(items = faultCards, key = { index, card -> card.faultCode }) { index, card ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItem()
            ) {
                // runtimeSecs is passed through as faultTime. After the card, the index check
                // gives the bottom room to the last card only. With three cards, only index 2
                // matches size - 1 = 2, and when a card is added the room moves to the new last
                // one.
                FaultCard(
                    modifier = Modifier.fillMaxWidth(),
                    faultCode = card.faultCode,
                    faultDesc = card.faultDesc,
                    faultTime = card.runtimeSecs,
                    isFaultSevere = card.isSevere
                )
                // Extra room below the last card
                if (index == faultCards.size - 1) Spacer(Modifier.requiredHeight(140.dp))
            }
        }
    }
}

/**
 * Uses a default UIState and an action that returns a default ActionResult, so the content renders
 * without a view model.
 */
@Preview
@Composable
fun AlertsScreenContentPreview() {
    AlertsScreenContent(
        uiState = AlertsViewModel.UIState(),
        onActionClick = { ActionResult() },
        onCloseClick = {},
        onNavigateToAlertsAboutScreen = {},
        onNavigateToAlertsTroubleshootingScreen = {}
    )
}
