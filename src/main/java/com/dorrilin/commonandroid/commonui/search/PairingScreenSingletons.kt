/*
 * Holds four composable lambdas as mutable properties of an internal object, so every reference to
 * the object reads the same lambda instance. One draws the BLE reset dialog body. The other three
 * are AnimatedVisibilityScope content blocks: a centred explainer text, a phone image and a logo
 * image, each sized or padded from UBCOTheme dimension tokens.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.dialogs.BleResetDialogContent
import com.dorrilin.commonandroid.commonui.text.Body14
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal object PairingScreenSingletons {
    /**
     * Unlike the other three properties, this lambda has no AnimatedVisibilityScope receiver, so
     * it fits a plain composable slot rather than an animated-visibility content block.
     */
    var `lambda-1`: @Composable () -> Unit = {
        BleResetDialogContent()
    }

    // Explainer text shown under the pairing animation
    var `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .padding(horizontal = UBCOTheme.dimens.pairingExplainerCardHorizontalPadding),
            contentAlignment = Alignment.Center) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The text is read with stringResource during composition and then wrapped in
                // UiText.DynamicString, so Body14 receives an already-resolved string instead of a
                // resource id.
                Body14(
                    modifier = Modifier,
                    text = UiText.DynamicString(stringResource(R.string.pairing_explainer)),
                    color = UBCOTheme.colors.primary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /**
     * A null contentDescription marks the phone picture as decorative, so accessibility services
     * skip it; its width and height come from two separate theme dimensions.
     */
    var `lambda-3`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.mobile_device),
            contentDescription = null,
            modifier = Modifier.size(
                width = UBCOTheme.dimens.pairingAnimationPhoneImageWidth,
                height = UBCOTheme.dimens.pairingAnimationPhoneImageHeight,
            )
        )
    }

    /**
     * Follows the same pattern as the phone image, using the logo drawable and its own theme width
     * and height.
     */
    var `lambda-4`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ubco_logo),
            contentDescription = null,
            modifier = Modifier.size(
                width = UBCOTheme.dimens.pairingAnimationUbcoLogoWidth,
                height = UBCOTheme.dimens.pairingAnimationUbcoLogoHeight,
            )
        )
    }
}
