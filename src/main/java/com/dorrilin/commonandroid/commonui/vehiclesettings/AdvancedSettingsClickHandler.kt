/*
 * Wraps the advanced-settings callback in a function object that calls it on every invoke.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

internal class AdvancedSettingsClickHandler(
    private val onAdvancedSettingsClick: () -> Unit
) : () -> Unit {
    override fun invoke()  = onAdvancedSettingsClick()
}
