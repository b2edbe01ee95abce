/*
 * Supplies a navigation exit transition by delegating to settingsExitTransition with its flag set
 * to true.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Settings exit transition with the flag set.
 */
private object MainNavGraph78Exit : Function1<AnimatedContentScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): ExitTransition {
        // Passing true is the only difference from the exit object that passes false.
        return settingsExitTransition(scope, true)
    }
}
