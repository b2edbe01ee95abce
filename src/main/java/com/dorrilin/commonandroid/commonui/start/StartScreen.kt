/*
 * Composes the app's start screen. StartScreen collects network status and view-model UI state,
 * hands view-model events to StartScreenEventCollector, and re-checks the app version on each
 * resume. SplashScreenContent draws a background map and an animated brand logo, then chooses a
 * section by uiState.updateStatus: the out-of-date card when an update is required, the login
 * section when an update is available or none is needed, and nothing more otherwise. While
 * uiState.isLoading is true, the content blurs and a progress indicator fades in. Two local flags,
 * expanded and navButtonsVisible, start false and flip to true once after the first composition,
 * which starts the entrance animations.
 */
package com.dorrilin.commonandroid.commonui.start

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.broadcastreceivers.OnLifecycleEvent
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.DisplayLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.repository.appversion.AppUpdateStatus
import com.dorrilin.commonandroid.utils.NetworkStatus
import com.dorrilin.commonandroid.utils.NetworkUtils
import com.dorrilin.commonandroid.utils.circularReveal

/**
 * Root start screen, used to handle login and app updates.
 */
@Composable
fun StartScreen(
    viewModel: StartViewModel,
    onNavigateToHomeScreen: (username: String) -> Unit,
) {

    // The same context is used to build the network observer and is passed into the login and Play
    // Store calls below.
    val context = LocalContext.current
    // Until the first emission the status reads Available, so the login buttons appear rather than
    // the offline notice. Collection follows the given lifecycle and pauses below its started
    // state.
    val networkStatus by NetworkUtils(context)
        .observe()
        .collectAsStateWithLifecycle(NetworkStatus.Available, LocalLifecycleOwner.current.lifecycle)

    // With a constant key, this collection starts once when StartScreen enters composition and is
    // cancelled when StartScreen leaves it. Each event goes to a collector that holds the
    // home-navigation callback.
    LaunchedEffect(key1 = "ViewModel events") {
        viewModel.startViewModelEventChannel.collect(StartScreenEventCollector(onNavigateToHomeScreen))
    }

    // Only ON_RESUME does anything here, so the version is checked on first resume and again each
    // time the screen comes back to the foreground.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.checkAppVersion()
            }
            else -> {}
        }
    }

    // Reading .value here means each new UIState emission recomposes this call with the fresh
    // state.
    SplashScreenContent(
        networkStatus = networkStatus,
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        onPerformLogin = { viewModel.login(context, it) },
        onClickPlayStore = { viewModel.openPlayStore(context) }
    )
}

@Composable
fun SplashScreenContent(
    networkStatus: NetworkStatus,
    uiState: StartViewModel.UIState,
    onPerformLogin: (username: String) -> Unit,
    onClickPlayStore: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // FillBounds stretches the map to the screen's exact size instead of cropping it. It is
        // drawn first, so it sits under everything else.
        Image(
            painter = painterResource(id = R.drawable.topomap),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The blur radius animates to 4 dp over 500 ms while loading and back to 0 afterwards. It
        // is an Int, so it moves in whole-dp steps.
        val blur by animateIntAsState(
            targetValue = if (uiState.isLoading) 4 else 0,
            tween(500)
        )

        // The blur applies only to this Box. The progress indicator is a sibling outside it, so it
        // stays sharp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(blur.dp),
            contentAlignment = Alignment.Center
        ) {

            // Both flags are composed as false on the first frame and set true by the effect
            // below. This gives every animation keyed on them a start value to move from.
            var expanded by remember { mutableStateOf(false) }
            var navButtonsVisible by remember { mutableStateOf(false) }

            // The constant key makes this run once per entry into composition, not on every
            // recomposition.
            LaunchedEffect(key1 = "animations") {
                expanded = true
                navButtonsVisible = true
            }

            // The column wraps the logo plus a spacer and is centred. Growing the spacer therefore
            // pushes the logo up. With a fraction of 0.7 and a box height H, the logo's top sits
            // at about 0.15H minus half the logo's height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The target is 0 before expansion, then 0.85 when an update is required and 0.7
                // for any other status. A damping ratio of 0.75 is below 1, so the spring slightly
                // overshoots before settling.
                val spacerFraction = animateFloatAsState(
                    targetValue = if (expanded) when (uiState.updateStatus) {
                        AppUpdateStatus.UpdateRequired -> .85f
                        else -> .7f
                    } else 0f,
                    animationSpec = spring(.75f, 100f),
                ).value

                // The logo shrinks to 0.75 only when an update is required, leaving room for the
                // out-of-date card. Before expansion it stays at 1 either way.
                val scaleState = animateFloatAsState(
                    targetValue = if (expanded) {
                        if (uiState.updateStatus == AppUpdateStatus.UpdateRequired) .75f else 1f
                    } else {
                        1f
                    },
                    animationSpec = tween(500),
                )

                Image(
                    painter = painterResource(R.drawable.splash_brand),
                    contentDescription = null,
                    modifier = Modifier
                        .scale(scaleState.value)
                )

                // The fraction is taken of the height available to the column, which here is the
                // full height of the Box.
                Spacer(modifier = Modifier.fillMaxHeight(spacerFraction))
            }

            // Any status other than the three listed leaves just the logo and background, for
            // example while the version is still unknown.
            when (uiState.updateStatus) {
                AppUpdateStatus.UpdateRequired -> {
                    StartScreenOutOfDate(
                        uiState = uiState,
                        expanded = expanded,
                        navButtonsVisible = navButtonsVisible,
                        onClickPlayStore = onClickPlayStore,
                    )
                }
                AppUpdateStatus.UpdateAvailable,
                AppUpdateStatus.NoUpdateNeeded -> {
                    StartScreenLoginSection(
                        uiState = uiState,
                        onPerformLogin = onPerformLogin,
                        expanded = expanded,
                        navButtonsVisible = navButtonsVisible,
                        networkStatus = networkStatus
                    )
                }
                else -> {
                    // Do nothing
                }
            }
        }
        // The indicator sits in the Surface, not the blurred Box, and fades in and out with
        // isLoading.
        AnimatedVisibility(
            visible = uiState.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CircularProgressIndicator(
                Modifier.padding(UBCOTheme.dimens.defaultStartEndPadding)
            )
        }
    }
}

/**
 * Stacks a title, a blurred icon card, an explanation and a Play Store button. A weighted spacer
 * pins the button near the bottom.
 */
@Composable
fun BoxScope.StartScreenOutOfDate(
    uiState: StartViewModel.UIState,
    expanded: Boolean,
    navButtonsVisible: Boolean,
    onClickPlayStore: () -> Unit,
) {
    val context = LocalContext.current

    // The content scales up from 80% while fading in once navButtonsVisible turns true. No exit is
    // given, so the default exit is used if the flag turns false.
    AnimatedVisibility(
        visible = navButtonsVisible,
        enter = scaleIn(initialScale = .8f) + fadeIn()
    ) {

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // A Spacer has no content, so the minimum height sets its size of 120 dp.
            Spacer(Modifier.heightIn(min = 120.dp))

            DisplayLarge(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                text = UiText.StringResource(R.string.app_update_required),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.heightIn(min = 80.dp))

            val shape = RoundedCornerShape(40.dp)

            Card(
                modifier = Modifier.size(160.dp),
                shape = shape,
                backgroundColor = UBCOTheme.colors.gray400,
                elevation = 12.dp
            ) {
                ObscuredOrganizationIcon(modifier = Modifier.fillMaxSize())
            }

            Spacer(Modifier.heightIn(min = 80.dp))

            BodyRegular(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                text = UiText.StringResource(R.string.app_update_explainer),
                textAlign = TextAlign.Center
            )

            // The weight takes whatever height the fixed items leave in this full-height column.
            // This pushes the button down to sit 64 dp above the bottom padding.
            Spacer(Modifier.weight(1f))

            UBCOButton(
                modifier = Modifier.fillMaxWidth(),
                text = UiText.StringResource(R.string.app_update_play_store)
                    .asString(),
                onClick = onClickPlayStore
            )

            Spacer(Modifier.heightIn(min = 64.dp))
        }
    }
}

/**
 * The app's icon on the out-of-date card, blurred, as this version can no longer be used.
 */
@Composable
fun ObscuredOrganizationIcon(modifier: Modifier = Modifier) {
    // The logo fills 60% of the box in each direction, centred, with a 6 dp blur.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.ubco_logo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(0.6f)
                .blur(6.dp)
        )
    }
}


/**
 * Shows a product image revealed by circularReveal once expanded is true. Below it, a
 * bottom-aligned area nests two AnimatedContent transitions: one keyed on navButtonsVisible and
 * one on networkStatus.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BoxScope.StartScreenLoginSection(
    uiState: StartViewModel.UIState,
    onPerformLogin: (String) -> Unit,
    expanded: Boolean,
    navButtonsVisible: Boolean,
    networkStatus: NetworkStatus,
) {
    // 100.toDp() turns 100 pixels into dp, so the image moves up by 100 physical pixels; on a
    // 3x-density screen that is about 33 dp. aspectRatio 1.25 on a full width W gives a height of
    // 0.8W. The 1.2 scale enlarges the drawing without changing the layout size.
    Image(
        painter = painterResource(R.drawable.gen5_se_angle),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = -with(LocalDensity.current) { 100.toDp() })
            .aspectRatio(1.25f)
            .scale(1.2f)
            .circularReveal(expanded)
    )

    // The login area occupies the bottom 35% of the Box. The outer transition fades and slides it
    // in once navButtonsVisible turns true.
    AnimatedContent(
        targetState = navButtonsVisible,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.35f)
            .padding(UBCOTheme.dimens.defaultStartEndPadding)
            .systemBarsPadding()
            .align(Alignment.BottomCenter),
        transitionSpec = StartScreenLoginSectionContentTransform,
    ) { targetState ->
        if (targetState) {
            // This inner transition cross-fades between the login buttons and the offline notice
            // whenever connectivity changes.
            AnimatedContent(
                targetState = networkStatus,
                transitionSpec = StartScreenLoginSectionNetworkTransition,
            ) { targetState ->
                StartScreenLoginSectionContent(uiState, onPerformLogin).Content(this, targetState)
            }
        }
    }
}

/**
 * Previews the login section with a default UIState and both flags already true, so the entrance
 * animations start at their final state.
 */
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun StartButtonPreview() {
    // The theme wrapper supplies UBCOTheme.dimens and colors, which the composables read.
    UBCOTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) {
            // The Box supplies the BoxScope receiver that StartScreenLoginSection needs, and
            // padding(it) keeps it clear of the Scaffold's insets.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
            ) {

                StartScreenLoginSection(
                    onPerformLogin = {},
                    uiState = StartViewModel.UIState(),
                    expanded = true,
                    navButtonsVisible = true,
                    networkStatus = NetworkStatus.Available,
                )
            }
        }
    }
}


/**
 * Previews the out-of-date card by giving UIState an UpdateRequired status with both flags already
 * true.
 */
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun OutOfDatePreview() {
    UBCOTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
            ) {

                // This is called directly, not through SplashScreenContent, so the background map,
                // logo and blur are absent from this preview.
                StartScreenOutOfDate(
                    uiState = StartViewModel.UIState(
                        updateStatus = AppUpdateStatus.UpdateRequired
                    ),
                    expanded = true,
                    navButtonsVisible = true,
                    onClickPlayStore = {},
                )
            }
        }
    }
}
