/*
 * Supplies an exit transition by calling settingsExitTransition with false;
 * SettingsPopExitTransition makes the same call with true.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object SettingsExitTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>) =
        settingsExitTransition(scope, false)
}
