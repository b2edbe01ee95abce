package com.mellaza.gen5.ui

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Pops the back stack from this entry's route.
 */
private class MainNavGraph79PopBack(
    private val navController: NavController,
    private val entry: NavBackStackEntry,
) : Function0<Unit> {
    /**
     * Pops from this entry's destination route, passing it on as given.
     */
    override fun invoke() = run { safePopBackStack(navController, entry.destination.route) }
}
