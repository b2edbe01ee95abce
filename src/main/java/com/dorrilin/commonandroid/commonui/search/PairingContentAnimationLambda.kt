package com.dorrilin.commonandroid.commonui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The pairing animation at the width and top padding the pairing page gives it.
 */
@Composable
internal fun PairingDots(
        pairingSuccess: Boolean,
) {
        PairingAnimation(
                modifier = Modifier
                        .width(UBCOTheme.dimens.pairingAnimationWidth)
                        .padding(top = UBCOTheme.dimens.pairingAnimationTopPadding),
                pairingSuccess = pairingSuccess,
        )
}
