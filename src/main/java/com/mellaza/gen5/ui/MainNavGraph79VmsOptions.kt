package com.mellaza.gen5.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Pops the back stack up to the garage or home route.
 */
internal class MainNavGraph79VmsOptions(
    private val navController: NavController,
) : Function1<NavOptionsBuilder, Unit> {
    /**
     * Decides what is popped before the verification screen is pushed.
     */
    override fun invoke(options: NavOptionsBuilder) =
        run { options.popUpToGarageOrHome(navController) }
}
