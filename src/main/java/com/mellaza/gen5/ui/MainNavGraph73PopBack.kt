package com.mellaza.gen5.ui

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Pops the back stack from this entry's route.
 */
private class MainNavGraph73PopBack(
    private val navController: NavController,
    private val entry: NavBackStackEntry,
) : Function0<Unit> {
    /**
     * Pops from the route of the entry captured at build time, whatever is on top now.
     */
    override fun invoke() = run { safePopBackStack(navController, entry.destination.route) }
}
