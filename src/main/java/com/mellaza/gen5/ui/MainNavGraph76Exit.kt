/*
 * Supplies a navigation exit transition by delegating to settingsExitTransition with its flag set
 * to false.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Settings exit transition with the flag cleared.
 */
private object MainNavGraph76Exit : Function1<AnimatedContentScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): ExitTransition {
        // Passing false is the only difference from the exit object that passes true.
        return settingsExitTransition(scope, false)
    }
}
