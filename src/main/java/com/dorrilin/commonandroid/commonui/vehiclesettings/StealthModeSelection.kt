/*
 * Maps a segment index to a stealth flag: index 1 turns stealth on, and any other index turns it
 * off.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

internal class StealthModeSelection(
    private val onSetStealthMode: (Boolean) -> Unit,
) : (Int) -> Unit {
    override fun invoke(selectionIndex: Int) {
        val isStealth = selectionIndex == 1
        onSetStealthMode.invoke(isStealth)
    }
}
