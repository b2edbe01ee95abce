/*
 * A function object that forwards each invocation to the mode click callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

internal class ModeClickHandler(
    private val onModeClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onModeClick()
}
