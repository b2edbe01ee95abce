/*
 * Turns a disconnect click into an onDisconnect call, reading the HomeViewModel from a shared Ref
 * at click time.
 */
package com.mellaza.gen5.ui

import androidx.navigation.NavController
import com.mellaza.gen5.ui.home.HomeViewModel
import kotlin.jvm.internal.Ref

/**
 * Disconnect click callback.
 */
private class MainNavGraph72Disconnect(
    private val navController: NavController,
    private val homeViewModel: Ref.ObjectRef<HomeViewModel>,
) : Function0<Unit> {
    override fun invoke() = run {
        // If the ref is still empty on click,
        // UninitializedPropertyAccessException("homeViewModel") is thrown instead.
        onDisconnect(
            navController,
            homeViewModel.element ?: throw UninitializedPropertyAccessException("homeViewModel"),
        )
    }
}
