/*
 * Function object that forwards each invocation straight to the alerts callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

internal class AlertsButtonClick(
    private val onAlertsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAlertsClick()
    }
}
