/*
 * Wraps a close callback as a function object that forwards each invocation.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

internal class CloseButtonClickHandler(
    private val onCloseClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
