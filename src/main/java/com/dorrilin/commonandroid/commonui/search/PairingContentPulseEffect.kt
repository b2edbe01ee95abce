/*
 * After the given delay, springs a shared scale value from 0 to 1 so a tick pops in, passing each
 * frame's value to setPairingScale.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun animateRoundTick(
        showTick: Boolean,
        tickAnimationDelay: Long,
        scale: MutableState<Float>,
) {
        // Returns at once, leaving scale untouched, when no tick should show.
        if(!showTick) return
        delay(tickAnimationDelay)
        animate(
                0f,
                1f,
                0f,
                spring(Spring.DampingRatioMediumBouncy),
        ) { value, _ -> setPairingScale(scale, value) }
}
