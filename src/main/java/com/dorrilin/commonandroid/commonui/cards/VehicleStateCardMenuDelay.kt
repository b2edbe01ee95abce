/*
 * Sets showMenu from the card state only on the garage screen and leaves it untouched elsewhere;
 * Connected waits two seconds before setting it.
 */
package com.dorrilin.commonandroid.commonui.cards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun vehicleStateCardMenuDelay(
    isInGarageScreen: Boolean,
    cardState: CardState,
    showMenu: MutableState<Boolean>
) {
    if (isInGarageScreen) {
        // A connected vehicle only shows the menu after a short delay
        if (cardState is CardState.Connected) {
            // If the calling coroutine is cancelled during this delay, showMenu is not updated.
            delay(2000)
        }
        // These four states show the menu; all other states hide it.
        val isButtonMenuVisible = when (cardState) {
            is CardState.UnableToConnect,
            is CardState.VehicleUnavailable,
            is CardState.Connected,
            is CardState.VehicleNotConnected -> {
                true
            }

            else -> false
        }

        showMenu.value = isButtonMenuVisible
    }
}
