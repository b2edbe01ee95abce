/*
 * Draws a rounded white card that reports a data transfer: a title, an optional version line, a
 * progress-bar slot, a success tick, a progress caption and optional instructions. DataTransferBox
 * picks what to show from its DataTransferBoxState and nullable text arguments on each
 * recomposition. It hands the bar to UpdateProgress, which draws an indeterminate bar or an
 * animated determinate one. No state is kept between calls other than what Compose animations
 * hold.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.ProgressText

/**
 * Each nullable text argument that is null hides its section with an animation, except
 * textProgress, whose caption is always laid out and is blank when null.
 */
@Composable
fun DataTransferBox(
    modifier: Modifier = Modifier,
    state: DataTransferBoxState,
    textTitle: String,
    textVersion: String? = null,
    textProgress: String? = null,
    textInstructions: String? = null,
    percentage: Int? = null,
    showProgressAtIdle: Boolean = false,
    ) {
    // A null percentage selects the indeterminate bar; a number selects the determinate bar.
    val isPercentageIndetermined = percentage == null

    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white,
    ) {
        // The 240 dp minimum height keeps the card from shrinking when the version and instruction
        // sections collapse.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 240.dp)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keyed on the title string, so a changed title fades from the old text to the new
            // one.
            Crossfade(targetState = textTitle) {
                Text(
                    text = it,
                    style = UBCOTheme.typography.h2,
                    color = UBCOTheme.colors.primary,
                )
            }

            Spacer(Modifier.height(16.dp))

            AnimatedVisibility(
                visible = textVersion != null,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                Column {
                    // During the exit animation this content still composes with a null
                    // textVersion, so orEmpty renders a blank line while it fades out.
                    BodyRegular(text = UiText.DynamicString(textVersion.orEmpty()))
                    Spacer(Modifier.height(16.dp))
                }
            }


            // The lambda parameter shadows the outer state, so during a fade each side checks its
            // own state, the old one or the new one.
            Crossfade(targetState = state) { state ->
                // Keep room for the progress bar while a transfer may be running
                val keepSpaceForProgress =
                    (showProgressAtIdle || state != DataTransferBoxState.Idle) &&
                        state != DataTransferBoxState.Success && state != DataTransferBoxState.Error
                if (keepSpaceForProgress) {
                    // The argument `percentage ?: 0` only satisfies the non-null parameter. When
                    // the bar is indeterminate, UpdateProgress ignores that value.
                    UpdateProgress(barHeight = 16.dp, percentage = percentage ?: 0, indeterminate = isPercentageIndetermined,)
                } else {
                    // Same 16 dp as the bar, so switching between bar and no bar does not shift
                    // the content below.
                    Spacer(Modifier.requiredHeight(16.dp))
                }

                // The success tick sits under the bar slot, taking 4 dp, then the icon size, then
                // 11 dp.
                if (state == DataTransferBoxState.Success) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(Modifier.height(4.dp))
                        Box(
                            modifier = Modifier
                                .size(UBCOTheme.dimens.pairingTickIconSize)
                                .background(UBCOTheme.colors.green, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.tick),
                                contentDescription = null,
                            )
                        }
                        Spacer(Modifier.height(11.dp))
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // Always composed, so the vertical space stays fixed even when there is no progress
            // text.
            ProgressText(UiText.DynamicString(textProgress.orEmpty()))

            Spacer(Modifier.height(24.dp))

            AnimatedVisibility(
                visible = textInstructions != null,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                BodyRegular(
                    modifier = Modifier.fillMaxWidth(),
                    text = UiText.DynamicString(textInstructions.orEmpty()),
                    textAlign = TextAlign.Center,
                )
            }

        }
    }
}

/**
 * `visible` defaults to true and the only caller never passes it, so the AnimatedVisibility here
 * is always shown.
 */
@Composable
private fun UpdateProgress(
    barHeight: Dp = 16.dp,
    indeterminate: Boolean = false,
    percentage: Int,
    visible: Boolean = true,
) {
    AnimatedVisibility(visible = visible) {
        if (indeterminate) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .requiredHeight(barHeight)
                    .clip(shape = RoundedCornerShape(12.dp)),
                color = UBCOTheme.colors.green,
                backgroundColor = UBCOTheme.colors.gray600,
            )
        } else {
            // The percentage is scaled to the 0 to 1 progress range, so 40 becomes 0.4f. A new
            // value eases from the current one over 250 ms instead of jumping.
            val progress by
            animateFloatAsState(percentage / 100f, tween(250, easing = FastOutSlowInEasing))
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .requiredHeight(barHeight)
                    .clip(shape = RoundedCornerShape(12.dp)),
                color = UBCOTheme.colors.green,
                backgroundColor = UBCOTheme.colors.gray600,
            )
        }
    }
}
