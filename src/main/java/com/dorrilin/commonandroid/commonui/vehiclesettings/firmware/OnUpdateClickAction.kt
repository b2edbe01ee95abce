/*
 * Wraps a callback as a function object, and invoking the object simply runs onUpdateClick.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

internal class OnUpdateClickAction(
    private val onUpdateClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onUpdateClick()
    }
}
