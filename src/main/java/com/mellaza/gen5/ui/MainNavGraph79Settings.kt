package com.mellaza.gen5.ui

import androidx.navigation.NavController

/**
 * Opens the vehicle settings screen, clearing the back stack up to the garage or home.
 */
internal class MainNavGraph79Settings(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        // Unlike search and tips, this pops by the garage-or-home rule, not straight to the
        // garage.
        navController.navigate(NavScreen.VehicleSettings.route, MainNavGraph79SettingsOptions(navController))
    }
}
