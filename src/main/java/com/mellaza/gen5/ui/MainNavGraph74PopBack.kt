package com.mellaza.gen5.ui

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Pops the back stack from this entry's route.
 */
private class MainNavGraph74PopBack(
    private val navController: NavController,
    private val entry: NavBackStackEntry,
) : Function0<Unit> {
    /**
     * Pops from this entry's own destination route, not the current back stack top.
     */
    override fun invoke() = run { safePopBackStack(navController, entry.destination.route) }
}
