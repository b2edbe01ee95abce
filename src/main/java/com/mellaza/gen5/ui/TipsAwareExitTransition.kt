/*
 * Chooses the exit by the destination being navigated to: a 250 ms fade for tips routes, else a
 * 250 ms downward slide.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object TipsAwareExitTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
        val targetRoute = scope.targetState.destination.route
        // Two routes count as tips-related: the Tips screen's route and the pattern with a tip
        // argument.
        val isTipsRelated = targetRoute == NavScreen.Tips.route || targetRoute == "Tips/{tip}"
        return if (isTipsRelated) {
            fadeOut(tween(250, 0))
        } else {
            scope.slideOutOfContainer(AnimatedContentScope.SlideDirection.Down, tween(250, 0))
        }
    }
}
