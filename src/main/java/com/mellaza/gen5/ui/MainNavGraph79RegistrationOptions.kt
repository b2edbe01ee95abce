package com.mellaza.gen5.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Clears the back stack up to the garage-or-home route before registration.
 */
internal class MainNavGraph79RegistrationOptions(
    private val navController: NavController,
) : Function1<NavOptionsBuilder, Unit> {
    /**
     * Uses the same garage-or-home pop rule as the VMS and settings navigations.
     */
    override fun invoke(options: NavOptionsBuilder) =
        run { options.popUpToGarageOrHome(navController) }
}
