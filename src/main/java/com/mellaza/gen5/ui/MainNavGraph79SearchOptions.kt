package com.mellaza.gen5.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Pops up to the garage and launches single top.
 */
internal object MainNavGraph79SearchOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(NavScreen.Garage.route)
        // Single top keeps a repeated tap from stacking a second search screen.
        options.launchSingleTop = true
    }
}
