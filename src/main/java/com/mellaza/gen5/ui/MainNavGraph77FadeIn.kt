/*
 * Supplies a navigation enter transition that fades the incoming destination in.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Fade-in enter transition.
 */
private object MainNavGraph77FadeIn : Function1<AnimatedContentScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): EnterTransition {
        // The scope is ignored, so the fade is always a 250 ms tween whatever entries are being
        // switched.
        return fadeIn(tween(250))
    }
}
