package com.mellaza.gen5.ui

import androidx.navigation.NavController
import com.dorrilin.commonandroid.commonui.errors.Tip

/**
 * Opens the tips screen for a specific tip.
 */
internal class MainNavGraph79Tip(
    private val navController: NavController,
) : Function1<Tip, Unit> {
    override fun invoke(tip: Tip) = run {
        // The route segment is tip.name, so the tips screen must read that same value back.
        navController.navigate(NavScreen.Tips.route + "/" + tip.name, MainNavGraph79TipsOptions)
    }
}
