/*
 * Builds the Compose UI for the pairing step. PairingScreen listens to the view model's event
 * stream through PairingEventCollector, which performs navigation and can raise the BLE reset
 * dialog flag. It passes the device nickname and pairing result down to PairingContent, which
 * slides a full-screen surface in. PairingAnimation draws a row of signal arcs and dots. Their
 * tints come from one infinite transition, with each element's highlight starting 100 ms after the
 * previous one's, and the whole row turns to a flat gray once pairingSuccess is true.
 */
package com.dorrilin.commonandroid.commonui.search

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.dialogs.UBCODialog
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.theme.lightUBCOColors

import java.util.UUID

@Composable
fun PairingScreen(
    viewModel: PairingViewModel,
    onBonded: (DiscoveredDeviceData) -> Unit,
    onNavigateToHomeScreen: () -> Unit,
    onNavigateToRegistrationScreen: (UUID) -> Unit,
    onNavigateToVMSVerificationScreen: (String) -> Unit,
    onNavigateToTips: (Tip) -> Unit,
    onCloseButtonClick: () -> Unit,
    onBleResetDialogClick: () -> Unit,
) {
    // Held in composition rather than in the view model and handed to the event collector, so an
    // incoming event can open the dialog; only the dialog's dismiss clears it again.
    val showBleResetDialog = remember { mutableStateOf(false) }

    // The constant key means collection starts once and runs for as long as PairingScreen stays
    // composed. The callbacks captured at that first launch keep being used even if the caller
    // later passes new lambdas.
    LaunchedEffect(key1 = "SearchViewModel Events") {
        viewModel.searchViewModelEvent.collect(
            PairingEventCollector(
                onNavigateToHomeScreen = onNavigateToHomeScreen,
                onBonded = onBonded,
                onNavigateToTips = onNavigateToTips,
                onCloseButtonClick = onCloseButtonClick,
                onNavigateToRegistrationScreen = onNavigateToRegistrationScreen,
                onNavigateToVMSVerificationScreen = onNavigateToVMSVerificationScreen,
                showBleResetDialogState = showBleResetDialog,
            )
        )
    }

    // Always enabled, so the system back press goes to the same view-model handler as the close
    // button instead of leaving the screen directly.
    BackHandler(true) {
        viewModel.onCloseButtonClick()
    }

    // The nickname may be null when no discovered device is set, and PairingContent accepts that.
    // pairingSuccess is read as a plain value at this point, so the child sees whatever it holds
    // on each recomposition of this function.
    PairingContent(
        deviceName = viewModel.discoveredDeviceData?.nickname,
        pairingSuccess = viewModel.pairingSuccess.value,
        onCloseButtonClick = viewModel::onCloseButtonClick,
    )

    if (showBleResetDialog.value) {
        // Dismissing first hides the dialog locally and then notifies the caller, so the flag is
        // already false when the caller reacts.
        UBCODialog(
            title = UiText.StringResource(R.string.ble_reset_required),
            onDismiss = {
                showBleResetDialog.value = false
                onBleResetDialogClick()
            },
            buttonText = UiText.StringResource(R.string.ok),
            icon = R.drawable.bluetooth,
            content = PairingScreenSingletons.`lambda-1`
        )
    }

    // Lifecycle-aware collection yields "" before the first emission, and false for the reset flag
    // below, so these start from a defined value.
    val pairingError = viewModel.pairingError.collectAsStateWithLifecycle(initialValue = "").value
    val bleResetRequired = viewModel.bleResetRequired.collectAsStateWithLifecycle(initialValue = false).value
}

/**
 * Keeps the view model out of the animated layout; it needs only the name, the result flag and a
 * close action.
 */
@Composable
fun PairingContent(deviceName: String?,pairingSuccess: Boolean,onCloseButtonClick: () -> Unit) {
    val configuration = LocalConfiguration.current
    // Both delays are only forwarded to PairingContentLambda; the dots delay is an Int while the
    // tick delay is a Long.
    val PAIRING_DOTS_VISIBILITY_DELAY_MILLIS = 400
    val ROUND_TICK_VISIBILITY_DELAY_MILLIS = 700L

    // The transition state starts false with target true, so the enter slide plays on first
    // composition. Because it is remembered, recomposition does not restart it. The exit offset {
    // it } moves the content down by its own full height, taking 250 ms, linear.
    AnimatedVisibility(
        visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
        enter = slideInVertically(
            initialOffsetY = PairingContentScreenHeightLambda(configuration),
            animationSpec = tween(250, easing = LinearEasing)
        ),
        exit = slideOutVertically(
            targetOffsetY = { it },
            animationSpec = tween(250, easing = LinearEasing)
        )
    ) {
        // systemBarsPadding keeps the pairing content clear of the status and navigation bars.
        Surface(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            PairingContentLambda(
                onCloseButtonClick = onCloseButtonClick,
                pairingSuccess = pairingSuccess,
                deviceName = deviceName,
                pairingDotsVisibilityDelayMillis = PAIRING_DOTS_VISIBILITY_DELAY_MILLIS,
                roundTickVisibilityDelayMillis = ROUND_TICK_VISIBILITY_DELAY_MILLIS,
                configuration = configuration,
            )
        }
    }
}

/**
 * Lays out the row as the icon supplied by lambda-3, three left arcs, three dots, three right
 * arcs, then the icon supplied by lambda-4. The nine middle parts take color1 to color9 in order,
 * so the highlight sweeps left to right.
 */
@Composable
fun PairingAnimation(
    modifier: Modifier = Modifier,
    pairingSuccess: Boolean,
) {

    Row (modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
        // On success this icon fades out over 250 ms and the row re-centres around the remaining
        // parts.
        AnimatedVisibility(visible = !pairingSuccess, exit = fadeOut(animationSpec = tween(250)), label = "PhoneIcon",
            content = PairingScreenSingletons.`lambda-3`)
        // One shared transition keeps all nine staggered colors on the same clock, so their
        // relative offsets never drift.
        val infiniteTransition = rememberInfiniteTransition()
        val color1 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 0)
        val color2 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 100)
        val color3 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 200)
        val color4 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 300)
        val color5 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 400)
        val color6 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 500)
        val color7 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 600)
        val color8 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 700)
        val color9 = infiniteTransition.animateAlphaWithDelay(100, pairingSuccess, 800)

        // The three arcs overlap in one Box; start paddings of 0, 3 and 7 dp offset each
        // successive arc further to the right.
        Box (modifier = Modifier.padding(start = UBCOTheme.dimens.pairingAnimationSignalStartPadding), contentAlignment = Alignment.CenterStart){
            Image(painter = painterResource(R.drawable.signal_1), contentDescription = null, colorFilter = ColorFilter.tint(if(!pairingSuccess) color1.value else UBCOTheme.colors.gray700))
            Image(painter = painterResource(R.drawable.signal_2), contentDescription = null, colorFilter = ColorFilter.tint(if(!pairingSuccess) color2.value else UBCOTheme.colors.gray700), modifier = Modifier.padding(start = 3.dp))
            Image(painter = painterResource(R.drawable.signal_3), contentDescription = null, colorFilter = ColorFilter.tint(if(!pairingSuccess) color3.value else UBCOTheme.colors.gray700), modifier = Modifier.padding(start = 7.dp))
        }
        // The middle dot carries its own horizontal padding, which adds to the row padding to
        // space the three dots apart.
        Row (modifier = Modifier.padding(horizontal = UBCOTheme.dimens.pairingAnimationDotsHorizontalPadding), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
            Spacer(modifier = Modifier.size(UBCOTheme.dimens.pairingAnimationDotsSpacerSize).background(if(!pairingSuccess) color4.value else UBCOTheme.colors.gray700, CircleShape))
            Spacer(modifier = Modifier
                .padding(horizontal = UBCOTheme.dimens.pairingAnimationDotsHorizontalPadding).size(UBCOTheme.dimens.pairingAnimationDotsSpacerSize).background(if(!pairingSuccess) color5.value else UBCOTheme.colors.gray700, CircleShape))
            Spacer(modifier = Modifier.size(UBCOTheme.dimens.pairingAnimationDotsSpacerSize).background(if(!pairingSuccess) color6.value else UBCOTheme.colors.gray700, CircleShape))
        }
        // Mirrors the left group. End paddings of 8, 4 and 0 dp step the arcs toward the right
        // edge, and they take color7 to color9 so the sweep continues outward.
        Box (modifier = Modifier.padding(end = UBCOTheme.dimens.pairingAnimationSignalStartPadding), contentAlignment = Alignment.CenterEnd){
            Image(painter = painterResource(R.drawable.signal_4), contentDescription = null, colorFilter = ColorFilter.tint(if(!pairingSuccess) color7.value else UBCOTheme.colors.gray700), modifier = Modifier.padding(end = 8.dp))
            Image(painter = painterResource(R.drawable.signal_5), contentDescription = null, colorFilter = ColorFilter.tint(if(!pairingSuccess) color8.value else UBCOTheme.colors.gray700), modifier = Modifier.padding(end = 4.dp))
            Image(painter = painterResource(R.drawable.signal_6), contentDescription = null, colorFilter = ColorFilter.tint(if(!pairingSuccess) color9.value else UBCOTheme.colors.gray700))
        }
        AnimatedVisibility(visible = !pairingSuccess, exit = fadeOut(animationSpec = tween(250)), label = "UbcoIcon",
            content = PairingScreenSingletons.`lambda-4`)
    }
}


/**
 * Returns the animated tint for one element. delay sets where in the shared timeline this element
 * lights up, and delayUnit sets both the step length and the timeline length.
 */
@Composable
private fun InfiniteTransition.animateAlphaWithDelay(
    delayUnit: Int,
    pairingSuccess: Boolean,
    delay: Int
): State<Color> {
    val initColor = UBCOTheme.colors.gray700
    val color: Color = UBCOTheme.colors.primary
    val keyframesSpec: KeyframesSpec<Color> = keyframes<Color> {

        // With delayUnit 100 each pass lasts 900 ms. RepeatMode.Reverse then plays it backwards,
        // so the sweep runs forth and back rather than jumping to the start.
        durationMillis = delayUnit * 9

        // Example with delay 300: gray at 300 ms, primary at 400 ms, back to gray at 500 ms. That
        // gives the fourth element a 100 ms rise and fall after the third.
        lightUBCOColors.gray700 at delay
        // The highlight step is skipped once pairing has succeeded
        if (!pairingSuccess) {
            lightUBCOColors.primary at delay + delayUnit using LinearEasing
        }

        lightUBCOColors.gray700 at delay + delayUnit * 2 using LinearEasing
        lightUBCOColors.gray700 at delay + delayUnit * 3 using LinearEasing
        lightUBCOColors.gray700 at delay + delayUnit * 4 using LinearEasing
        lightUBCOColors.gray700 at delay + delayUnit * 5 using LinearEasing
        lightUBCOColors.gray700 at delay + delayUnit * 6 using LinearEasing
        lightUBCOColors.gray700 at delay + delayUnit * 7 using LinearEasing
        lightUBCOColors.gray700 at delay + delayUnit * 8 using LinearEasing
        lightUBCOColors.gray700 at delay + delayUnit * 9 using LinearEasing
    }
    // The keyframes set the intermediate colors, while initialValue and targetValue give the ends
    // of the timeline where no keyframe is placed.
    return animateColor(
        initialValue = initColor,
        targetValue = color,
        animationSpec = infiniteRepeatable(keyframesSpec, repeatMode = RepeatMode.Reverse)
    )
}

/**
 * Previews the sliding content with pairingSuccess false, so the animated, non-gray state is shown
 * on a light-mode phone-sized canvas.
 */
@Preview(
    showSystemUi = true, showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    device = "spec:width=1440px,height=2794px,dpi=440"
)
@Composable
fun PairingContentPreview() {
    PairingContent("UB-12345", pairingSuccess = false,{})
}

@Preview(showSystemUi = true, showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    device = "spec:width=1440px,height=2794px,dpi=440")
/**
 * Renders the success tick on its own: a 90 dp green circle with the tick image centred, at scale
 * 1f.
 */
@Composable
fun TickPreview() {
    Box(
        modifier = Modifier
            .scale(1f)
            .size(90.dp)
            .background(UBCOTheme.colors.green, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(painter = painterResource(id = R.drawable.tick), contentDescription = null)
    }
}
