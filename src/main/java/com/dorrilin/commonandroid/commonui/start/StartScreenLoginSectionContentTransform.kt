/*
 * Defines the transition for the login section's Boolean-keyed content: new content fades in and
 * springs up from below, while old content fades out.
 */
package com.dorrilin.commonandroid.commonui.start

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/**
 * The start offset comes from StartScreenLoginSectionSlideOffset, so 400 px of content starts 400
 * px lower. A damping ratio of 0.75 is below 1, so the slide overshoots slightly before settling.
 * The old content is gone after 200 ms, well before the 1000 ms fade-in ends.
 */
internal val StartScreenLoginSectionContentTransform:
            AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = {
        (
                // Fades in over 1000ms and Slides in with a bouncy spring
                fadeIn(tween(1000)) +
                        slideInVertically(
                            animationSpec = spring(
                                dampingRatio = 0.75f,
                                stiffness = 100f
                            ),
                            initialOffsetY = StartScreenLoginSectionSlideOffset
                        )
                )
            // Old content fades out over 200ms
            .togetherWith(fadeOut(tween(200)))
    }
