/*
 * Builds an exit transition from the scope that slides outgoing content rightward off the
 * container, the reverse direction of SlideLeftEnterTransition.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Transition that slides out to the right.
 */
internal object SlideRightExitTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Runs for 250 ms and starts at once, since the delay is 0.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>) =
        scope.slideOutOfContainer(
            AnimatedContentScope.SlideDirection.Right,
            tween(250, 0),
        )
}
