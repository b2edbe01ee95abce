/*
 * Builds an enter transition from the scope that slides incoming content upward from below over
 * 250 ms.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideUpEnterTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The upward slide is the reverse of the downward slide in TipsAwareExitTransition.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>) =
        scope.slideIntoContainer(
            AnimatedContentScope.SlideDirection.Up,
            tween(250, 0),
        )
}
