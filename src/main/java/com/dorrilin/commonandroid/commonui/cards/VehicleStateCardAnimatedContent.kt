/*
 * Chooses the content of the vehicle state card's animated slot. When the menu is visible it shows
 * a menu icon that calls onMenuClick when tapped. Otherwise it shows a spinner whose scanning flag
 * and Bluetooth logo tint depend on cardState.
 */
package com.dorrilin.commonandroid.commonui.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.spinners.CircleBTLogo
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
internal fun AnimatedVisibilityScope.VehicleStateCardAnimatedContent(
    isMenuVisible: Boolean,
    onMenuClick: () -> Unit,
    cardState: CardState
) {
    when {
        isMenuVisible -> {
            // Remembered so the same interaction source survives recomposition; with indication =
            // null, a tap shows no ripple or other visual feedback.
            val interactionSource: MutableInteractionSource = remember {
                MutableInteractionSource()
            }
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onMenuClick()
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.menu_icon),
                    contentDescription = null
                )
            }
        }

        else -> {
            // scanning is true only for Connecting and Scanning; every other state, including
            // Connected, passes false.
            SpinnerWithOptionalIcon(
                scanning = cardState is CardState.Connecting || cardState is CardState.Scanning,
                icon = {
                    when {
                        // Only Connected tints the logo with the theme's bluetoothBlue; every
                        // other state calls CircleBTLogo with no tint argument.
                        cardState is CardState.Connected -> {
                            val circleFillColor = UBCOTheme.colors.bluetoothBlue
                            CircleBTLogo(
                                tint = circleFillColor
                            )
                        }

                        else -> {
                            CircleBTLogo()
                        }
                    }
                }
            )
        }
    }
}
