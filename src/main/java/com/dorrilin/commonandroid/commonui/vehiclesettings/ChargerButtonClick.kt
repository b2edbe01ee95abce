/*
 * Function object whose invocation forwards directly to the charger callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

internal class ChargerButtonClick(
    private val onChargerClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onChargerClick()
    }
}
