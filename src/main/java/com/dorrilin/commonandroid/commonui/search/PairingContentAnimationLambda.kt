package com.dorrilin.commonandroid.commonui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * pairingSuccess is fixed at construction, so a change to it needs a new instance.
 */
private class PairingContentAnimationLambda(
        private val pairingSuccess: Boolean,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        PairingAnimation(
                modifier = Modifier
                        .width(UBCOTheme.dimens.pairingAnimationWidth)
                        .padding(top = UBCOTheme.dimens.pairingAnimationTopPadding),
                pairingSuccess = pairingSuccess,
        )
    }
}
