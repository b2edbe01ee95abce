package com.dorrilin.commonandroid.commonui.search

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class PairingContentPulseEffect(
        private val pairingSuccess: Boolean,
        private val ROUND_TICK_VISIBILITY_DELAY_MILLIS: Long,
        private val scale: MutableState<Float>,
) : suspend CoroutineScope.() -> Unit{

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns at once on failure, leaving scale untouched.
        if(!pairingSuccess) return
        // Waits this long first, so the pulse starts after the delay.
        delay(ROUND_TICK_VISIBILITY_DELAY_MILLIS)
        // Runs from 0 to 1 at zero starting velocity; the bouncy spring can overshoot past 1
        // before settling.
        animate(
                0f,
                1f,
                0f,
                spring(Spring.DampingRatioMediumBouncy),
        ) { value, _ -> setPairingScale(scale, value) }
    }
}
