/*
 * A reusable function value that does nothing when invoked.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

internal object MotorConfigNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
