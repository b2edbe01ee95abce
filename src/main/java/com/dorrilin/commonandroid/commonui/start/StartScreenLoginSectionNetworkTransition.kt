/*
 * Supplies the transition used when the login section switches content on network status: new
 * content fades in while old content fades out, both with default specs.
 */
package com.dorrilin.commonandroid.commonui.start

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import com.dorrilin.commonandroid.utils.NetworkStatus

internal val StartScreenLoginSectionNetworkTransition:
            AnimatedContentTransitionScope<NetworkStatus>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    }
