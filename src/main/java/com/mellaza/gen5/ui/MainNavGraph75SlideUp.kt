/*
 * Supplies a navigation enter transition that slides the incoming destination upward into its
 * container.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slide-up enter transition.
 */
private object MainNavGraph75SlideUp : Function1<AnimatedContentScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): EnterTransition {
        // The slide runs over a 250 ms tween with its default easing, using the scope's container
        // bounds for the offset.
        return scope.slideIntoContainer(AnimatedContentScope.SlideDirection.Up, tween(250))
    }
}
