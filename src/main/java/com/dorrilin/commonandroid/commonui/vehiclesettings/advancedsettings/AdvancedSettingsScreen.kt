/*
 * Builds the advanced-settings screen, which shows a list of navigation buttons filtered by the
 * connected bike's generation. AdvancedSettingsScreen connects the view model to the UI. It relays
 * one-shot disconnect and back events to the caller's callbacks, keeps the disconnect monitor
 * collected, and passes the current generation to AdvancedSettingsScreenContent. The content is
 * stateless: a header layout wraps a one-column grid, and each tapped button hands its route
 * string back through onNavMenuItemSelected.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

@Composable
fun AdvancedSettingsScreen(
    viewModel: AdvancedSettingsViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
    navMenuItems: List<AdvancedSettingsMenuItem>,
    onNavMenuItemSelected: (String) -> Unit
) {
    // The constant key starts this collector once, when the screen enters composition, and
    // recomposition does not restart it. Collection is cancelled when the screen leaves
    // composition, so later events are not delivered to stale callbacks.
    LaunchedEffect(key1 = "SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect { events ->
            when (events) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> onDisconnect()
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> onNavigateBack()
            }
        }
    }

    // The returned state is ignored. The call exists only to keep the monitor flow collected while
    // the lifecycle is at least STARTED, starting from the value Connected.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // Reading the state here means a new generation value recomposes the content and runs the menu
    // filter again.
    val bikeGeneration = viewModel.bikeGeneration.collectAsStateWithLifecycle()
    AdvancedSettingsScreenContent(bikeGeneration = bikeGeneration.value, onCloseClick = viewModel::onCloseClick, navMenuItems = navMenuItems, onNavMenuItemSelected = onNavMenuItemSelected)
}

@Composable
fun AdvancedSettingsScreenContent(
    bikeGeneration: Int,
    onCloseClick: () -> Unit,
    navMenuItems: List<AdvancedSettingsMenuItem>,
    onNavMenuItemSelected: (String) -> Unit
) {
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.advanced_settings),
        headerCloseButtonIcon = painterResource(id = R.drawable.carat_left),
        onCloseClick = onCloseClick
    ) { gridState, firstItemHeight ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This empty first cell is as tall as the firstItemHeight the header layout supplies,
            // so the first button starts below that offset and can scroll up under the header.
            item {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(firstItemHeight)
                )
            }

            // Only items whose generation range includes the current bike generation
            navMenuItems
                .filter { it.maxBikeGeneration >= bikeGeneration && it.minBikeGeneration <= bikeGeneration }
                .forEach { menuItem ->
                    item {
                        // Both bounds are inclusive. With generation 5, an item with min 3 and max
                        // 5 is shown, and an item with min 6 is hidden.
                        NavButton(
                            text = UiText.StringResource(menuItem.stringResId),
                            onClick = { onNavMenuItemSelected(menuItem.routeStr)}
                        )
                    }
            }
        }
    }
}

@Composable
private fun NavButton(text: UiText, onClick: () -> Unit) {
    // The whole card is the tap target. The 64dp minimum height lets the card grow for text that
    // wraps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BodyMedium(
                text = text,
                color = UBCOTheme.colors.primary
            )
            // The null content description marks the arrow as decorative, so accessibility
            // services skip it and read only the label.
            Image(painter = painterResource(R.drawable.carat), contentDescription = null)
        }
    }
}

@Preview
@Composable
fun AdvancedSettingsScreenContentPreview() {
    // Renders generation 5 with four items that give only a label and an empty route. Whether each
    // one shows depends on the item's default generation bounds.
    AdvancedSettingsScreenContent(5, {}, listOf(
        AdvancedSettingsMenuItem(R.string.key_fob, ""),
        AdvancedSettingsMenuItem(R.string.restart_bms, ""),
        AdvancedSettingsMenuItem(R.string.vms_mode,""),
        AdvancedSettingsMenuItem(R.string.motor_config,"")
    ), onNavMenuItemSelected = {})
}
