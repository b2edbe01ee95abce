/*
 * Draws battery and charging indicators with Compose images and progress bars, driven by a
 * charging flag or a percentage on a 0 to 100 scale. Each public composable maps its input to a
 * target color and, for the battery ones, to a 0 to 1 fraction. It then lets animate*AsState ease
 * toward that target over 500 ms with FastOutSlowInEasing, so changes glide rather than jump. The
 * vertical battery stacks an outline image over a private weighted column that fills from the
 * bottom. The horizontal one emits its outline image and a linear bar as siblings in whatever
 * layout calls it.
 */
package com.dorrilin.commonandroid.commonui.indicators

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun ChargingIndicator(
    modifier: Modifier = Modifier,
    isCharging: Boolean,
    notChargingColor: Color = UBCOTheme.colors.primary,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Targets green while charging and the caller's color otherwise, so each toggle of isCharging
    // fades the tint over 500 ms.
    val tint by animateColorAsState(
        targetValue = if (isCharging) UBCOTheme.colors.green else notChargingColor,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )
    )

    // The tint filter recolors the charger drawable with the animated color, and no content
    // description is given.
    Image(
        painter = painterResource(id = R.drawable.charger),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = ColorFilter.tint(tint)
    )
}

@Composable
fun HorizontalBatteryIndicator(percentage: Float = 0f) {
    // No container wraps this outline and the bar below, so the caller's layout decides how the
    // two sit relative to each other.
    Image(
        painter = painterResource(id = R.drawable.battery_no_charge),
        contentDescription = null,
        colorFilter = ColorFilter.tint(UBCOTheme.colors.gray700)
    )

    // Scales the 0 to 100 input down to the 0 to 1 progress the bar expects, so 45f becomes 0.45.
    val progress by animateFloatAsState(
        targetValue = percentage / 100,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )
    )

    // Values below 20 are red and 20 and above are green, so 19.9 gives red and 20 gives green.
    val color by animateColorAsState(
        targetValue = if (percentage < 20) UBCOTheme.colors.red else UBCOTheme.colors.green,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )
    )

    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .height(16.dp)
            .width(36.dp)
            .clip(RoundedCornerShape(2.dp)),
        color = color,
        backgroundColor = UBCOTheme.colors.gray700
    )
}

@Composable
fun VerticalBatteryIndicator(
    percentage: Float = 0f
) {
    // Required sizes override the parent's constraints, so this box is always 138 by 74 dp.
    Box(
        modifier = Modifier
            .requiredHeight(138.dp)
            .requiredWidth(74.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.vertical_battery_shape),
            contentDescription = null,
            colorFilter = ColorFilter.tint(UBCOTheme.colors.white)
        )

        val progress by animateFloatAsState(
            targetValue = percentage / 100,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        )

        // Ranges are checked in order and both include their ends, so 10 is red and 20 is yellow.
        // Anything outside 0 to 20, negatives included, falls to green.
        val color by animateColorAsState(
            targetValue = when (percentage) {
                in 0f..10f -> UBCOTheme.colors.red
                in 10f..20f -> UBCOTheme.colors.yellow
                else -> UBCOTheme.colors.green
            },
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        )

        // The padding insets the fill from the outline image by 12 dp at the top and 6 dp on the
        // other sides.
        VerticalProgressBar(
            progress = progress,
            color = color,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp, bottom = 6.dp)
                .padding(horizontal = 6.dp)
        )
    }
}

/**
 * Shows progress as two weighted boxes stacked in a gray rounded column. The blank top box takes 1
 * - progress of the height and the colored bottom box takes progress, so 0.3 fills the lowest 30
 * percent.
 */
@Composable
private fun VerticalProgressBar(
    progress: Float,
    color: Color,
    modifier: Modifier = Modifier
) {
    // Compose rejects a zero weight, so whichever side would be empty gets 0.0001 instead. At
    // progress 1 the blank box shrinks to almost nothing.
    val unFilledWeight = 1f - progress

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(UBCOTheme.colors.gray700),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unfilled area
        Box(
            modifier = Modifier
                .weight(if (unFilledWeight == 0f) 0.0001f else unFilledWeight)
                .fillMaxWidth()
        )

        // Filled area
        Box(
            modifier = Modifier
                .weight(if (progress == 0f) 0.0001f else progress)
                .fillMaxWidth()
                .background(color)
        )
    }
}
