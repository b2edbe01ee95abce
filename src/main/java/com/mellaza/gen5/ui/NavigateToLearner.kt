/*
 * Opens the learner screen, popping back to vehicle settings first and not stacking a duplicate on
 * top.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavController

internal class NavigateToLearner(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = NavScreen.Learner.route) {
            popUpTo(NavScreen.VehicleSettings.route)
            launchSingleTop = true
        }
    }
}
