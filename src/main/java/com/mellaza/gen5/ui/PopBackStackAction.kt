/*
 * Packages a back-stack pop as a no-argument callback bound to one controller and one entry.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController,
    private val entry: NavBackStackEntry,
) : () -> Unit {
    override fun invoke() {
        // Passes the entry's destination route, not the entry itself, to safePopBackStack.
        safePopBackStack(navController, entry.destination.route)
    }
}
