package com.mellaza.gen5.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Pops up to the garage before opening the tips screen.
 */
internal object MainNavGraph79TipsOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        // Unlike the search options, launchSingleTop keeps its default here.
        options.popUpTo(NavScreen.Garage.route)
    }
}
