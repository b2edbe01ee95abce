package com.mellaza.gen5.ui

import androidx.navigation.NavController

/**
 * Opens search, popping up to the garage first.
 */
internal class MainNavGraph79Search(
    private val navController: NavController,
) : Function0<Unit> {
    /**
     * The options object holds no state, so one instance serves every call.
     */
    override fun invoke() = run { navController.navigate(NavScreen.Search.route, MainNavGraph79SearchOptions) }
}
