/*
 * Renders the start screen's login area and picks its content from the network status passed to
 * each composition. When the network is available, it shows a sign-up button and a log-in button.
 * Both buttons call the same onPerformLogin callback and differ only in the string they pass,
 * "signup" or "login". Both are disabled while uiState.isLoading is true. For any other status, a
 * no-internet message block replaces the buttons.
 */
package com.dorrilin.commonandroid.commonui.start

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.utils.NetworkStatus

/**
 * The state and the callback are fixed at construction, so the buttons only reflect a new
 * isLoading value when a new instance is built.
 */
internal class StartScreenLoginSectionContent(
    private val uiState: StartViewModel.UIState,
    private val onPerformLogin: (String) -> Unit,
) {

    @Composable
    fun Content(scope: AnimatedVisibilityScope, networkStatus: NetworkStatus) {
        // Available is the only status matched explicitly; every other value falls through to the
        // message branch.
        when (networkStatus) {
            NetworkStatus.Available -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.requiredHeight(10.dp))

                    // remember keyed on onPerformLogin keeps the same click lambda across
                    // recompositions and rebuilds it only when the callback reference changes.
                    UBCOButton(
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                        text = UiText.StringResource(R.string.sign_up).asString(),
                        buttonState = if (uiState.isLoading) ButtonState.DISABLED else ButtonState.DEFAULT,
                        onClick = remember(onPerformLogin) { { onPerformLogin("signup") } }
                    )

                    Spacer(modifier = Modifier.requiredHeight(16.dp))
                    // Uses the same size and disabled rule as the sign-up button but secondary
                    // button colours.
                    UBCOButton(
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                        textColor = UBCOTheme.colors.primary,
                        text = UiText.StringResource(R.string.log_in_to_ubco).asString(),
                        buttonState = if (uiState.isLoading) ButtonState.DISABLED else ButtonState.DEFAULT,
                        onClick = remember(onPerformLogin) { { onPerformLogin("login") } }
                    )
                    // Spacers in this branch total 66dp: 10 above, 16 between and 40 below the
                    // buttons.
                    Spacer(modifier = Modifier.requiredHeight(40.dp))
                }
            }

            else -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MessageBlock(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    backgroundColor = UBCOTheme.colors.blueMessageBlock,
                    icon = R.drawable.exclaimation,
                    iconColor = UBCOTheme.colors.blue,
                    iconRotation = 180f,
                    text = UiText.StringResource(R.string.splash_no_internet_message),
                )
                // Adds 112dp of space below the message block.
                Spacer(modifier = Modifier.requiredHeight(112.dp))
            }
        }
    }
}
