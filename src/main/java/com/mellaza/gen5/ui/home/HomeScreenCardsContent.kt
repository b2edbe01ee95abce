/*
 * Renders the home screen's bottom area inside one animated container that rises from below when
 * shown and sinks while fading when hidden. The card state picks what goes inside. A
 * NoVehiclePaired state gives a full-width pair button with empty space beneath it. Any other
 * non-null state is passed to VehicleStateCard. The only outward signal is the pair click, which
 * is forwarded to the caller's callback.
 */
package com.mellaza.gen5.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.commonui.buttons.ButtonSize
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.commonui.cards.VehicleStateCard
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.mellaza.gen5.R

/**
 * The home screen's bottom bar. Shown only while the bar is visible and a card state exists, so a
 * null state hides the pair button as well as the card.
 */
@Composable
fun HomeScreenContentBottomBar(
    uiState: HomeViewModel.UIState,
    cardState: CardState?,
    onPairAnUBCOClick: () -> Unit
) {
        // Entry fades in over 250 ms while a low-bouncy spring slides the content up from one full
        // height below, so 120 px of content starts 120 px down. Exit only moves half the height,
        // 60 px in that case, while it fades out with the default timing.
        AnimatedVisibility(
            visible = uiState.barVisible && cardState != null,
            enter = fadeIn(animationSpec = tween(durationMillis = 250)) +
                slideInVertically(
                    initialOffsetY = { it },
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioLowBouncy,
                        stiffness = Spring.StiffnessMediumLow
                    )
                ),
            exit = slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut()
        ) {
            // AnimatedVisibility keeps composing its content while the exit animation runs. If
            // cardState turns null, the null check below makes that exit animate over empty
            // content rather than passing null to the card.
            if (cardState is CardState.NoVehiclePaired) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label is resolved from the string resource at composition time, and each
                    // click calls the caller's pair callback.
                    UBCOButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(UBCOTheme.dimens.defaultStartEndPadding),
                        text = UiText.StringResource(R.string.pair_your_ubco).asString(),
                        shape = RoundedCornerShape(36.dp),
                        size = ButtonSize.LARGE,
                        onClick = { onPairAnUBCOClick() }
                    )
                    // This fixed 64 dp gap keeps the button raised above the bottom edge, where
                    // the vehicle card would otherwise sit on its own padding.
                    Spacer(modifier = Modifier.size(64.dp))
                }
            } else if (cardState != null) {
                // The two paddings stack: 16 dp on each side is applied first, then the theme's
                // bottom-card padding is applied inside it.
                VehicleStateCard(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(UBCOTheme.dimens.bottomCardBottomPadding),
                    cardState = cardState
                )
            }
        }
}
