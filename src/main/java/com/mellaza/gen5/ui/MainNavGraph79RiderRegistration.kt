/*
 * Opens the registration route for a rider's UUID, first popping the back stack to the garage or
 * home route.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavController
import java.util.UUID

/**
 * Opens rider registration for the given API id.
 */
internal class MainNavGraph79RiderRegistration(
    private val navController: NavController,
) : Function1<UUID, Unit> {
    override fun invoke(riderApiId: UUID) = run {
        // The UUID's string form becomes the last path segment, e.g. "<registration
        // route>/123e4567-e89b-12d3-a456-426614174000".
        navController.navigate(
            NavScreen.RegistrationScreen.route + "/" + riderApiId,
            MainNavGraph79RegistrationOptions(navController),
        )
    }
}
