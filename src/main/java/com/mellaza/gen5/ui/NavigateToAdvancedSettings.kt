/*
 * Navigates to advanced settings, appending the section index as a path segment, after clearing
 * screens above vehicle settings.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavController

internal class NavigateToAdvancedSettings(private val navController: NavController) : (Int) -> Unit {
    override fun invoke(sectionIndex: Int) {
        navController.navigate(route = "${NavScreen.AdvancedSettings.route}/$sectionIndex") {
            popUpTo(NavScreen.VehicleSettings.route)
            launchSingleTop = true
        }
    }
}
