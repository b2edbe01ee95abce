package com.dorrilin.commonandroid.commonui.start

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with

import com.dorrilin.commonandroid.utils.NetworkStatus

/**
 * Plain crossfade with default specs whenever the NetworkStatus target changes, with no slide.
 */
private val StartScreenLoginSectionNetworkTransition:
            AnimatedContentScope<NetworkStatus>.() -> ContentTransform = {
        fadeIn() with fadeOut()
    }
