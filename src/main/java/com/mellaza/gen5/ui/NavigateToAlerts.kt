/*
 * Opens the alerts screen, popping the back stack to vehicle settings and reusing an existing top
 * copy.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavController

internal class NavigateToAlerts(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = NavScreen.Alerts.route) {
            popUpTo(NavScreen.VehicleSettings.route)
            launchSingleTop = true
        }
    }
}
