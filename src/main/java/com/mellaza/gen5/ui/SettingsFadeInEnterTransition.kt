/*
 * Supplies an enter transition that ignores the navigation scope and returns the same fade on
 * every call.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Transition that fades in.
 */
internal object SettingsFadeInEnterTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The fade lasts 250 ms and, with a delay of 0, starts at once.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>) =
        fadeIn(tween(250, 0))
}
