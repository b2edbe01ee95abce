/*
 * Supplies an exit transition by calling settingsExitTransition with true; SettingsExitTransition
 * makes the same call with false.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object SettingsPopExitTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>) =
        settingsExitTransition(scope, true)
}
