/*
 * Function object whose invocation forwards directly to the firmware callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

internal class FirmwareButtonClick(
    private val onFirmwareClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onFirmwareClick()
    }
}
