/*
 * Builds the home screen and connects it to the main and home view models. Permission results,
 * resume events and one-shot home events are sent to the view models, and the event collector is
 * given the dialog flag so it can open the connection-lost dialog. Card and UI state are collected
 * with lifecycle awareness and passed to HomeScreenContent. That composable draws a background map
 * under a transparent Scaffold with a top bar, body and bottom bar. TopBar lays out the profile
 * icon, wordmark and store icon.
 */
package com.mellaza.gen5.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect

import com.google.accompanist.insets.systemBarsPadding
import com.dorrilin.bleandroid.models.DashboardAndBms
import com.dorrilin.commonandroid.commonui.broadcastreceivers.OnLifecycleEvent
import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.commonui.dialogs.UBCODialog
import com.dorrilin.commonandroid.commonui.permissions.CheckPermissions
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.mellaza.gen5.R
import com.mellaza.gen5.ui.MainViewModel

import timber.log.Timber

@Composable
fun HomeScreen(
    mainViewModel: MainViewModel,
    homeViewModel: HomeViewModel,
    onDashboardClick: () -> Unit,
    onProfileClick: () -> Unit,
    onNavigateToGarage: () -> Unit
) {
    // The permission result goes to the main view model as not required when granted and required
    // otherwise.
    CheckPermissions(
        { mainViewModel.setPermission(false) },
        { mainViewModel.setPermission(true) }
    )
    // Only ON_RESUME does anything: each time the screen resumes, animateBottomBar is called with
    // 0. Every other event falls through to the empty branch.
    OnLifecycleEvent { _: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Timber.d("Home Screen On Resume")
                homeViewModel.animateBottomBar(0)
            }
            else -> {
            }
        }
    }
    // The flag is remembered so it survives recomposition. The collector receives the state holder
    // itself so it can set the flag to true, and dismissing the dialog sets it back to false.
    val showConnectionLostDialog = remember { mutableStateOf(false) }
    // The key is a constant, so the effect starts once when HomeScreen enters composition and is
    // cancelled when it leaves. Recomposition does not restart collection, so no events are
    // collected twice.
    LaunchedEffect("HomeViewModel Events") {
        homeViewModel.homeViewModelEventChannel.collect(
            HomeScreenEventCollector(
                mainViewModel = mainViewModel,
                onNavigateToGarage = onNavigateToGarage,
                showConnectionLostDialog = showConnectionLostDialog
            )
        )
    }

    // The dialog is only composed while the flag is true. Clearing the flag in onDismiss removes
    // it on the next recomposition.
    if (showConnectionLostDialog.value)
        UBCODialog(
            title = UiText.StringResource(com.dorrilin.commonandroid.R.string.dialog_connection_lost_title),
            content = {
                Text(
                    text = stringResource(id = com.dorrilin.commonandroid.R.string.dialog_connection_lost_body),
                    style = UBCOTheme.typography.subtitle1.copy(
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                )
            },
            buttonText = UiText.StringResource(com.dorrilin.commonandroid.R.string.ok),
            icon = R.drawable.ubco_logo,
            onDismiss = {
                showConnectionLostDialog.value = false
            }
        )

    // onProfileClick is passed positionally into the onMenuClick parameter. The pair and garage
    // callbacks are view model method references, so those clicks go straight to homeViewModel.
    HomeScreenContent(
        mainViewModel.cardState.collectAsStateWithLifecycle().value,
        homeViewModel.uiState.collectAsStateWithLifecycle().value,
        onDashboardClick, onProfileClick,
        onPairAnUBCOClick = homeViewModel::onPairUbcoClick,
        onGarageClick = homeViewModel::onGarageClick
    )

    // The returned state is discarded. The call only keeps the dash flow collected while the
    // lifecycle is active, starting from an empty DashboardAndBms.
    homeViewModel.dash.collectAsStateWithLifecycle(
        initialValue = DashboardAndBms(),
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    // This runs on every recomposition of HomeScreen, so updateBatteryStats receives the latest
    // DashState each time. Before the first emission it receives a default
    // HomeViewModel.DashState().
    mainViewModel.updateBatteryStats(
        homeViewModel.dashState.collectAsStateWithLifecycle(
            initialValue = HomeViewModel.DashState()
        ).value
    )
}

@Composable
fun HomeScreenContent(
    cardState: CardState?,
    uiState: HomeViewModel.UIState,
    onDashboardClick: () -> Unit,
    onMenuClick: () -> Unit,
    onPairAnUBCOClick: () -> Unit,
    onGarageClick: () -> Unit
) {
    // The URI handler is read once here from the composition and passed to the top bar composable.
    val uriHandler: UriHandler = LocalUriHandler.current
    // The Surface fills the screen, and the map image is drawn first so it sits behind the
    // Scaffold.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(false)
    ) {
        // The image is decorative, so a null contentDescription keeps accessibility services from
        // announcing it. FillBounds stretches it to the full size without keeping its aspect
        // ratio.
        Image(
            painter = painterResource(id = com.dorrilin.commonandroid.R.drawable.topomap50),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The Scaffold background is transparent so the map image shows through. The content
        // lambda forwards the Scaffold's padding so the body is not drawn under the bars.
        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .systemBarsPadding(),
            topBar = {
                HomeScreenContentTopBar(onMenuClick, uriHandler)
            },
            content = { paddingValue ->
                HomeScreenContentBody(paddingValue, uiState, onGarageClick, onDashboardClick)
            },
            backgroundColor = Color.Transparent,
            bottomBar = {
                HomeScreenContentBottomBar(
                    uiState,
                    cardState,
                    onPairAnUBCOClick
                )
            }
        )
    }
}

@Composable
fun TopBar(modifier: Modifier, onMenuClick: () -> Unit, onStoreClick: () -> Unit) {
    // A single interaction source is shared by both clickable icons. With a null indication,
    // neither icon shows a ripple when pressed.
    val interactionSource = remember { MutableInteractionSource() }
    // SpaceBetween places the profile icon at the start, the wordmark in between and the store
    // icon at the end, vertically centred.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(UBCOTheme.dimens.homeTopBarTopPadding)
            .padding(UBCOTheme.dimens.defaultStartEndPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        Image(
            painter = painterResource(id = com.dorrilin.commonandroid.R.drawable.profile),
            contentDescription = "profile",
            modifier = Modifier
                .size(UBCOTheme.dimens.homeTopBarIconSize)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onMenuClick
                ),
            contentScale = ContentScale.Inside
        )

        // The wordmark is not clickable and has no content description. Its width is fixed at 128
        // dp rather than following the icon size.
        Image(
            painter = painterResource(id = R.drawable.ubco_wordmark),
            contentDescription = null,
            modifier = Modifier.width(128.dp)
        )

        Image(
            painter = painterResource(id = R.drawable.ubco_store),
            contentDescription = "store",
            modifier = Modifier
                .size(UBCOTheme.dimens.homeTopBarIconSize)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onStoreClick
                ),
            contentScale = ContentScale.Inside
        )
    }
}

/**
 * The preview only wraps an empty UBCOTheme, so it renders no home content.
 */
@Preview(showBackground = true)
@Composable
fun HomeScreenContentPreview() {
    UBCOTheme {
    }
}
