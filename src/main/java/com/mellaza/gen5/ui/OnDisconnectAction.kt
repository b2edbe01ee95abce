/*
 * Calls onDisconnect with the nav controller and a home view model held in a shared reference.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavController
import com.mellaza.gen5.ui.home.HomeViewModel
import kotlin.jvm.internal.Ref

internal class OnDisconnectAction(private val navController: NavController, private val homeViewModel: Ref.ObjectRef<HomeViewModel>) : () -> Unit {
    override fun invoke() {
        // The reference is read on each call, so it may be filled after construction; null throws.
        onDisconnect(
            navController,
            homeViewModel.element
                ?: throw UninitializedPropertyAccessException("lateinit property homeViewModel has not been initialized")
        )
    }
}
