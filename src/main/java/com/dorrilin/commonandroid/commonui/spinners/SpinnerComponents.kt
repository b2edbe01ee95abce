/*
 * Draws round badges: one composable layers a tinted, rotating spinner image under an optional
 * icon, and two others draw a logo image in white on a circle filled with a tint. The spinner's
 * angle and visibility are remembered inside its Box. A LaunchedEffect keyed on scanning writes
 * both values, and AnimatedVisibility fades the image in and out from them. The icon is drawn
 * after the spinner, so it sits on top of it.
 */
package com.dorrilin.commonandroid.commonui.spinners

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The Box clips whatever modifier it gets, but a caller-supplied modifier replaces the default
 * size, so the caller must size it or the circle shrinks to its content.
 */
@Composable
fun SpinnerWithOptionalIcon(
    modifier: Modifier = Modifier
        .size(UBCOTheme.dimens.bottomCardBtCircleSize),
    tint: Color = UBCOTheme.colors.black200,
    scanning: Boolean,
    iconVisible: Boolean = true,
    icon: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Holds the current angle, running from 0 up to 360 once a second and then jumping back to
        // 0; each write recomposes the Image with the new rotation.
        var degreesOfRotation by remember {
            mutableStateOf(0f)
        }
        var spinnerVisibility by remember {
            mutableStateOf(false)
        }
        // Each change of scanning cancels the previous run and starts a new one. Going to false
        // stops the rotation at its last angle and hides the spinner, and the next true starts
        // again from 0.
        LaunchedEffect(scanning) {
            if (scanning) {
                spinnerVisibility = true
                // Spins forever until the effect is cancelled by a change of scanning
                animate(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(1000, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart
                    )
                ) { value, _ -> degreesOfRotation = value }
            } else spinnerVisibility = false
        }
        // The image stays composed while fading out, so it fades at the angle where the rotation
        // stopped.
        AnimatedVisibility(
            visible = spinnerVisibility,
            enter = fadeIn(),
            exit = fadeOut(),
            label = "Show Spinner"
        ) {
            Image(
                painter = painterResource(id = R.drawable.spinner),
                contentDescription = null,
                modifier = Modifier
                    .rotate(degreesOfRotation)
                    .fillMaxSize(),
                colorFilter = ColorFilter.tint(tint),
            )
        }
        // Only the icon depends on iconVisible; the spinner shows or hides from scanning alone.
        if (iconVisible) Box(
            modifier = Modifier.padding(UBCOTheme.dimens.innerLogoPadding),
            contentAlignment = Alignment.Center
        ) { icon() }
    }
}

/**
 * The tint has no default, so callers must pass one. ContentScale.Inside keeps the logo from being
 * scaled up past its own size inside the padding.
 */
@Composable
fun CircleUbcoLogo(
    modifier: Modifier = Modifier,
    tint: Color
) {
    // Without aspectRatio(1f), a non-square size would turn CircleShape into a pill shape rather
    // than a circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .background(tint),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ubco_logo),
            contentDescription = null,
            modifier = Modifier.padding(UBCOTheme.dimens.ubcoIconPadding),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(UBCOTheme.colors.white)
        )
    }
}

/**
 * Same layout as CircleUbcoLogo, but with a default tint and the Image's default content scale,
 * which may enlarge the icon to fill the padded area.
 */
@Composable
fun CircleBTLogo(
    modifier: Modifier = Modifier,
    tint: Color = UBCOTheme.colors.black200
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .aspectRatio(1f)
            .background(tint),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.bluetooth),
            contentDescription = null,
            modifier = Modifier
                .padding(UBCOTheme.dimens.btIconPadding),
            colorFilter = ColorFilter.tint(UBCOTheme.colors.white)
        )
    }
}
