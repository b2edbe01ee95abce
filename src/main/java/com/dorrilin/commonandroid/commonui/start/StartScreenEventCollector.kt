/*
 * Collects start view-model events and turns them into navigation. Only NavigateToWelcomeScreen
 * calls onNavigateToHomeScreen, passing its idToken.
 */
package com.dorrilin.commonandroid.commonui.start

import kotlinx.coroutines.flow.FlowCollector

class StartScreenEventCollector(
    private val onNavigateToHomeScreen: (String) -> Unit
) :
    FlowCollector<StartViewModel.StartViewModelEvents> {
    override suspend fun emit(events: StartViewModel.StartViewModelEvents) {
        // Any other event falls into the empty else branch and is ignored.
        when (events) {
            is StartViewModel.StartViewModelEvents.NavigateToWelcomeScreen -> onNavigateToHomeScreen(events.idToken)
            else -> {}
        }
    }
}
