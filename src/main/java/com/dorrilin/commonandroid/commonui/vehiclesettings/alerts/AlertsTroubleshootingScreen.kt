/*
 * Builds the alerts troubleshooting screen in Jetpack Compose. The stateful entry point routes the
 * view model's events to the navigation callbacks and collects the connection flow with the
 * lifecycle, then hands only the close action to a stateless content composable. The content wraps
 * a single-column lazy grid in a scrollable header layout, and the grid's items come from
 * AlertsTroubleshootingGridContent. The guide and tips sections each zip a title array with a body
 * array: the guide renders numbered rows, and the tips become cards in a pager.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.pagers.CardPager
import com.dorrilin.commonandroid.commonui.pagers.TipPagerItem
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun AlertsTroubleshootingScreen(
    viewModel: AlertsGeneralPageViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // The constant key starts this collector once, when the screen enters composition, and cancels
    // it when the screen leaves. Recomposition does not restart it.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        // OnDisconnect and OnNavigateBack call their callbacks, and every other event is ignored.
        viewModel.settingsBaseViewModelEventsChannel.collect { event ->
            when (event) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
                else -> Unit
            }
        }
    }

    // Collects disconnectMonitor only while the lifecycle is at least STARTED. The value is
    // Connected until the flow first emits.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )


    // Passing just the close handler keeps the content free of the view model, which lets the
    // preview call it directly.
    AlertsTroubleshootingScreenContent(
        onCloseClick = viewModel::onCloseClick
    )
}

@Composable
fun AlertsTroubleshootingScreenContent(
    onCloseClick: () -> Unit
) {
    // The layout hands back the scroll state that drives the grid and the first item's height.
    // That height is passed as a raw value to AlertsTroubleshootingGridContent, which builds the
    // grid items.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.alerts_troubleshooting),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick
    ) { scrollState, firstItemHeight ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = AlertsTroubleshootingGridContent(firstItemHeight.value)
        )
    }
}

@Composable
internal fun TroubleshootingGuide(
    modifier: Modifier = Modifier
) {
    val titleList = stringArrayResource(R.array.troubleshooting_guide_title_items)
    val bodyList = stringArrayResource(R.array.troubleshooting_guide_body_items)

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .fillMaxWidth()
    ) {
        ContentHeading(
            text = UiText.StringResource(R.string.alerts_troubleshooting_guide_title)
        )

        // zip stops at the shorter array, so an unpaired title or body is dropped: 5 titles and 4
        // bodies give 4 rows. The index is zero-based, so the bubble shows index + 1 and the first
        // step reads 1.
        titleList.zip(bodyList).forEachIndexed { index, (title, body) ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // requiredSize below forces this diameter even when the parent's constraints are
                // tighter, so every bubble stays the same circle.
                val bubbleDiameter = 32.dp

                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .requiredSize(bubbleDiameter)
                        .background(
                            color = UBCOTheme.colors.orange,
                            shape = CircleShape
                        )
                ) {
                    BodyMedium(
                        text = UiText.DynamicString((index + 1).toString()),
                        color = UBCOTheme.colors.white
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    BodyMedium(
                        text = UiText.DynamicString(title),
                        color = UBCOTheme.colors.primary
                    )

                    BodyRegular(
                        text = UiText.DynamicString(body),
                        color = UBCOTheme.colors.primary
                    )
                }
            }
        }
    }
}

@Composable
internal fun TroubleshootingTips(
    modifier: Modifier = Modifier
) {
    val titleList = stringArrayResource(R.array.troubleshooting_tips_pager_title_items)
    val bodyList = stringArrayResource(R.array.troubleshooting_tips_pager_body_items)

    // Pairs the tip titles and bodies the same way as the guide, so unpaired entries are dropped.
    // Each tip gets an empty url and a one-based index, so the first card is numbered 1.
    val itemList = titleList.zip(bodyList).mapIndexed { index, (title, body) ->
        TipPagerItem(
            title = title,
            body = body,
            url = "",
            index = index + 1
        )
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .fillMaxWidth()
    ) {
        ContentHeading(
            text = UiText.StringResource(R.string.alerts_troubleshooting_tips_title),
            color = UBCOTheme.colors.primary
        )

        // The click handler does nothing, so tapping a tip card has no effect on this screen.
        CardPager(
            items = itemList,
            onClick = {}
        )
    }
}

@Preview
@Composable
fun AlertsTroubleshootingScreenPreview() {
    // The preview renders the content with a no-op close action, so it needs no view model.
    AlertsTroubleshootingScreenContent(
        onCloseClick = {}
    )
}
