/*
 * Builds the pairing screen as a top-aligned column whose parts switch between a pairing state and
 * a paired state, driven only by the pairingSuccess flag. The flag picks the title text, fades out
 * the dots, starts the tick's scale animation and slides the lower content away. The tick's size
 * is kept in a remembered MutableState that readScale reads during composition and setPairingScale
 * writes, so each write triggers recomposition of the tick.
 */
package com.dorrilin.commonandroid.commonui.search

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.PageHeader
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.DisplayXLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The page inside PairingContent's surface: header, title, device name, the dots that turn into a
 * tick once paired, the vehicle image and the instructions.
 */
@Composable
internal fun PairingContentLambda(
    onCloseButtonClick: () -> Unit,
    pairingSuccess: Boolean,
    deviceName: String?,
    pairingDotsVisibilityDelayMillis: Int,
    roundTickVisibilityDelayMillis: Long,
    configuration: Configuration,
) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            PageHeader(
                modifier = Modifier.fillMaxWidth(),
                showCloseButton = true,
                onCloseButtonClick = onCloseButtonClick,
                pageTitle = UiText.DynamicString(""),
            )

            // The title switches between the paired and pairing strings on each recomposition, so
            // it changes the moment pairingSuccess flips, without waiting for the animations
            // below.
            DisplayXLarge(
                modifier = Modifier
                    .padding(top = UBCOTheme.dimens.searchHeadingTopPadding)
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                text = if (pairingSuccess) UiText.StringResource(R.string.paired) else UiText.StringResource(R.string.pairing_no_ellipses),
            )

            // A null deviceName shows as empty text, so the row keeps its padding and the layout
            // below does not shift.
            ContentHeading(
                modifier = Modifier
                    .padding(top = UBCOTheme.dimens.pairingDeviceNameTopPadding)
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                text = UiText.DynamicString(deviceName ?: ""),
            )

            // Box stacks its children at the same centre point, so the dots and the tick occupy
            // one spot and the tick appears where the dots were.
            Box(
                modifier = Modifier.padding(top = 28.dp),
                contentAlignment = Alignment.Center
            ) {
                // The package-qualified name calls the top-level overload rather than the
                // ColumnScope extension that the enclosing Column would otherwise supply. The dots
                // fade out over 250 ms once pairingSuccess turns true, starting after the caller's
                // delay.
                androidx.compose.animation.AnimatedVisibility(
                    visible = !pairingSuccess,
                    exit = fadeOut(
                        animationSpec = tween(
                            durationMillis = 250,
                            delayMillis = pairingDotsVisibilityDelayMillis
                        )
                    ),
                    label = "PairingDots"
                ) {
                    PairingDots(pairingSuccess)
                }
                // Starting at 0 keeps the tick invisible until the effect raises it, and remember
                // keeps the value across recompositions.
                val scale = remember { mutableStateOf(0f) }
                // Keyed on pairingSuccess, the effect restarts on each change of the flag and
                // cancels any run still in progress.
                LaunchedEffect(key1 = pairingSuccess) {
                    animateRoundTick(
                        showTick = pairingSuccess,
                        tickAnimationDelay = roundTickVisibilityDelayMillis,
                        scale = scale
                    )
                }
                // The scale is read in composition through readScale, so each new value redraws
                // the green circle at that size around the centred icon.
                Box(
                    modifier = Modifier
                        .scale(readScale(scale))
                        .size(UBCOTheme.dimens.pairingTickIconSize)
                        .background(UBCOTheme.colors.green, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null contentDescription makes the tick decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(R.drawable.tick),
                        contentDescription = null
                    )
                }
            }

            // Pixel offsets converted to dp for the current screen density
            val pairingImageOffsetX = with(LocalDensity.current) { 175.toDp() }
            val pairingImageOffsetY = with(LocalDensity.current) { 35.toDp() }

            // The offsets are negated, which moves the image left and up. For example, at density
            // 2.0 the image moves 87.5 dp left and 17.5 dp up, which is the same 175 by 35 pixels
            // on any screen.
            Image(
                painter = painterResource(R.drawable.genx5adv),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(UBCOTheme.dimens.pairingImageHeight)
                    .width(434.dp)
                    .offset(
                        x = -pairingImageOffsetX,
                        y = -pairingImageOffsetY,
                    )
                    .graphicsLayer(PairingImageLayer),
            )

            // Once paired, this block slides down over 250 ms with linear easing and no delay, by
            // the offset that PairingContentScreenHeightLambda derives from the configuration.
            AnimatedVisibility(
                visible = !pairingSuccess,
                exit = slideOutVertically(
                    animationSpec = tween(
                        durationMillis = 250,
                        easing = LinearEasing
                    ),
                    targetOffsetY = PairingContentScreenHeightLambda(configuration),
                ),
                content = PairingScreenSingletons.`lambda-2`
            )
        }
}

/**
 * This reads the state during composition, which subscribes the caller to later changes in the
 * value.
 */
private fun readScale(state: MutableState<Float>): Float {
  return state.value
}

/**
 * Writing the value here makes any composable that read it through readScale recompose with the
 * new scale.
 */
internal fun setPairingScale(state: MutableState<Float>, value: Float) {
  state.value = value
}
