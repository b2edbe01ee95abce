/*
 * Builds an enter transition from the scope that slides content in from the right, moving
 * leftward, over 250 ms with no delay.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Transition that slides in towards the left.
 */
internal object SlideLeftEnterTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Built the same way as SettingsSlideLeftEnterTransition.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>) =
        scope.slideIntoContainer(
            AnimatedContentScope.SlideDirection.Left,
            tween(250, 0),
        )
}
