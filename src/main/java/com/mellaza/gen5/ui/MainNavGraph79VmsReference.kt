/*
 * Opens the VMS verification route for a reference, first popping the back stack to the garage or
 * home route.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavController

/**
 * Opens VMS verification for the given reference.
 */
internal class MainNavGraph79VmsReference(
    private val navController: NavController,
) : Function1<String, Unit> {
    override fun invoke(vmsReference: String) = run {
        // The reference is appended as given, so "ABC" yields "<verification route>/ABC".
        navController.navigate(
            NavScreen.VMSVerificationScreen.route + "/" + vmsReference,
            MainNavGraph79VmsOptions(navController),
        )
    }
}
