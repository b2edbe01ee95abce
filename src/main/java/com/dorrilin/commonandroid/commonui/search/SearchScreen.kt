/*
 * Shows a scan-and-select screen for nearby devices. SearchScreenV2 connects a SearchViewModel to
 * the UI: it turns the view model's one-shot events into navigation callbacks, sends the system
 * back press to the view model's close handler, and starts scanning on resume and stops it on
 * pause. It collects the discovered-device list as state and passes it to the stateless
 * SearchScreenContent. SearchScreenContent shows a radar-style searching view while the list is
 * empty and a row of tappable device cards once it is not. Two previews render each state.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.broadcastreceivers.OnLifecycleEvent
import com.dorrilin.commonandroid.commonui.buttons.ButtonSize
import com.dorrilin.commonandroid.commonui.buttons.PageHeader
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.DisplayMedium
import com.dorrilin.commonandroid.commonui.text.DisplayXLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun SearchScreenV2(
    viewModel: SearchViewModel,
    onNavigateToPairing: (data: DiscoveredDeviceData) -> Unit,
    onNavigateToTips: (tip: Tip) -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // The key is a constant, so the collector starts once when the screen enters composition and
    // is not restarted on recomposition. It is cancelled when the screen leaves composition, so
    // events only reach the navigation callbacks while this screen is shown.
    LaunchedEffect("SearchViewModel Events") {
        viewModel.searchViewModelV2Event.collect { event ->
            when (event) {
                is SearchViewModel.SearchViewModelEvent.NavigateToPairing -> {
                    onNavigateToPairing(event.discoveredDeviceData)
                }
                is SearchViewModel.SearchViewModelEvent.NavigateToTips -> {
                    onNavigateToTips(event.tip)
                }
                // This object has no payload, so it is matched by equality, not with "is" like the
                // two branches above.
                SearchViewModel.SearchViewModelEvent.OnCloseButtonClick -> {
                    onCloseButtonClick()
                }
            }
        }
    }
    // Back handling is always on and never pops the screen directly. A back press goes through
    // viewModel.onCloseButtonClick(), the same call the header's close button makes, so both
    // routes end in the same place.
    BackHandler(true) {
        viewModel.onCloseButtonClick()
    }
    // Scanning is tied to the foreground. It starts on every resume and stops on every pause, so
    // returning to the screen starts it again. All other lifecycle events are ignored.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.startScanning()
            }
            Lifecycle.Event.ON_PAUSE -> {
                viewModel.stopScanning()
            }
            else -> {}
        }
    }

    // collectAsState subscribes to the device flow, and each new list recomposes the content. The
    // unnamed second argument fills the onItemClick parameter.
    SearchScreenContent(
        devices = viewModel.discoveredDevices.collectAsState().value,
        { viewModel.onVehicleSelectionClick(it) },
        onCloseButtonClick = { viewModel.onCloseButtonClick() },
        onTipsButtonClick = { viewModel.onShowGenericTips() },
    )
}

/**
 * Takes plain values and callbacks with no view model, which is what lets the previews below drive
 * it with hand-built lists.
 */
@Composable
fun SearchScreenContent(
    devices: List<DiscoveredDeviceData>,
    onItemClick: (DiscoveredDeviceData) -> Unit,
    onCloseButtonClick: () -> Unit,
    onTipsButtonClick: () -> Unit,
) {
    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PageHeader(
                Modifier.fillMaxWidth(),
                showCloseButton = true,
                onCloseButtonClick = { onCloseButtonClick() },
                pageTitle = UiText.StringResource(R.string.state_line2_vehicle_nc_scan),
            )
            // The screen has only two states, chosen by list size. Zero devices shows the
            // searching heading, animation and instructions. One or more shows the selection
            // heading, the cards and the tips button, so that button cannot be reached while
            // nothing has been found.
            if (devices.isNotEmpty()) {
                DisplayXLarge(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = UBCOTheme.dimens.searchHeadingTopPadding)
                        .padding(UBCOTheme.dimens.defaultStartEndPadding),
                    text = UiText.StringResource(R.string.select_ubco_to_pair_with),
                )

                AdvertisementsList(Modifier, devices, onItemClick)

                Spacer(modifier = Modifier.height(40.dp))
                // The label string is resolved here with asString(), because this button takes a
                // plain String rather than a UiText.
                UBCOButton(
                    Modifier,
                    text = UiText.StringResource(R.string.dont_see_your_ubco).asString(),
                    backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                    textColor = UBCOTheme.colors.primary,
                    size = ButtonSize.SMALL,
                    onClick = onTipsButtonClick,
                )
            } else {
                DisplayXLarge(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = UBCOTheme.dimens.searchHeadingTopPadding)
                        .padding(UBCOTheme.dimens.defaultStartEndPadding),
                    text = UiText.StringResource(R.string.searching_for_ubcos_nearby),
                )

                Spacer(modifier = Modifier.size(23.dp))

                SearchingCircles(Modifier)

                Spacer(modifier = Modifier.size(23.dp))

                CaptionRegular(
                    Modifier,
                    UiText.StringResource(R.string.searching_instructions),
                    UBCOTheme.colors.primary,
                    TextAlign.Center,
                )
            }

            Spacer(Modifier.heightIn(max = 144.dp))
        }
    }
}

/**
 * Box stacks its children with center alignment, so the spinner is drawn centred on top of the
 * radar image. The image fills the padded width and sets the overall height.
 */
@Composable
fun SearchingCircles(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painterResource(R.drawable.radar),
            contentDescription = "radar",
            Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The spinner's size comes from theme dimensions, and aspectRatio(1f) keeps it square.
        SpinnerWithOptionalIcon(
            Modifier
                .size(UBCOTheme.dimens.searchUbcoSpinnerSize)
                .aspectRatio(1f),
            UBCOTheme.colors.primary,
            true,
            icon = SearchScreenSingletons.`lambda-1`,
        )
    }
}

@Composable
private fun AdvertisementsList(
    modifier: Modifier,
    devices: List<DiscoveredDeviceData>,
    onItemClick: (DiscoveredDeviceData) -> Unit,
) {
    // Renders nothing for an empty list. The caller already only calls it when devices exist.
    if (devices.isNotEmpty()) {
        LazyRow(
            modifier.padding(top = 22.dp),
            contentPadding = UBCOTheme.dimens.defaultStartEndPadding,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Each item is keyed by its position in the list, and the device is read back by index
            // from the same list.
            items(
                count = devices.size,
                key = { it },
            ) { index ->
                val device = devices[index]
                // requiredWidth ignores the row's constraints, so cards keep a fixed width. For
                // example, one device uses listItemCardWidthSingle, while three devices each use
                // listItemCardWidthMultiple.
                AdvertisementRow(
                    Modifier
                        .requiredWidth(
                            if (devices.size > 1) {
                                UBCOTheme.dimens.listItemCardWidthMultiple
                            } else {
                                UBCOTheme.dimens.listItemCardWidthSingle
                            },
                        )
                        .requiredHeight(UBCOTheme.dimens.listItemCardHeight)
                        .animateItem(),
                    device,
                    onClick = { onItemClick(device) },
                )
                // The extra spacing is emitted only when there is more than one card. A single
                // card gets none.
                if (devices.size > 1) {
                    Spacer(Modifier.size(UBCOTheme.dimens.listSpacerWidth))
                }
            }
        }
    }
}

@Composable
private fun AdvertisementRow(
    modifier: Modifier,
    data: DiscoveredDeviceData,
    onClick: () -> Unit,
) {
    // Each card shows the device nickname, a fixed device image and a pair button. A tap on the
    // button is the only path to selecting the device.
    Card(
        modifier,
        shape = RoundedCornerShape(UBCOTheme.dimens.listCardCornerRadius),
        backgroundColor = UBCOTheme.colors.white,
        elevation = UBCOTheme.dimens.bottomBarCardElevation,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null nickname becomes an empty string, so the heading still takes its place in the
            // column instead of failing.
            DisplayMedium(
                Modifier.padding(top = 24.dp),
                UiText.DynamicString(data.nickname.orEmpty()),
            )
            Image(
                painterResource(R.drawable.ubco_adv_gen5),
                contentDescription = stringResource(R.string.cd_discovered_bike),
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                contentScale = ContentScale.FillWidth,
            )

            // onClick here calls onItemClick(device), which SearchScreenV2 routes to
            // viewModel.onVehicleSelectionClick. Any navigation to pairing then comes back as a
            // view model event. The label is a literal string rather than a resource.
            UBCOButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 60.dp)
                    .padding(top = 12.dp, bottom = 32.dp)
                    .requiredHeight(UBCOTheme.dimens.closeButtonSize),
                text = "Tap to pair",
                onClick = { onClick() },
            )
        }
    }
}

/**
 * Renders the empty, searching state with no-op callbacks.
 */
@Composable
@Previews
fun SearchScreenPreview() {
    SearchScreenContent(emptyList(), {}, {}, {})
}

/**
 * Renders the list state with a single device, so the card uses the single width and no spacer is
 * added.
 */
@Composable
@Previews
fun SearchScreenPreviewWithList() {
    SearchScreenContent(
        listOf(
            DiscoveredDeviceData("UB-12345", "My UBCO", 89, ""),
        ),
        {},
        {},
        {},
    )
}
