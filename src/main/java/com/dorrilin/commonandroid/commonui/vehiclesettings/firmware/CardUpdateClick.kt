/*
 * Wraps a no-argument callback as a function object that forwards each call unchanged.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

internal class CardUpdateClick(private val onUpdateClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onUpdateClick.invoke()
    }
}
