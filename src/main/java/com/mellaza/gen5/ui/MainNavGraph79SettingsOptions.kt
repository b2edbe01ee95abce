package com.mellaza.gen5.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Clears the back stack up to the garage-or-home route before opening settings.
 */
internal class MainNavGraph79SettingsOptions(
    private val navController: NavController,
) : Function1<NavOptionsBuilder, Unit> {
    /**
     * Keeps the controller so the garage-or-home pop can be worked out when settings opens.
     */
    override fun invoke(options: NavOptionsBuilder) =
        run { options.popUpToGarageOrHome(navController) }
}
