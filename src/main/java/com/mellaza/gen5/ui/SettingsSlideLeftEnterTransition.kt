/*
 * Slides incoming content in from the right edge, moving leftward over 250 ms, built exactly as
 * SlideLeftEnterTransition builds it.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Transition that slides into view towards the left.
 */
internal object SettingsSlideLeftEnterTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The scope supplies the container size that slideIntoContainer uses for its default
     * full-width offset.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>) =
        scope.slideIntoContainer(
            AnimatedContentScope.SlideDirection.Left,
            tween(250, 0),
        )
}
