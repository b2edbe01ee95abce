/*
 * Sends BLE_VERSION to the ECU without waiting for a CRLF-terminated reply, and turns the reply
 * into a Version, or null when the reply lacks "BGX" (any case) or is 10 characters or shorter.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Version

internal class BLEVersionCommand : BluetoothCommand<Version?>() {
    override val command: String
        get() = BLEVersionCommand.command
    override val waitForCrlfTerminatedResponse: Boolean
        get() = false
    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String): Version? {
        return if(responseString.contains("BGX", true) && responseString.length > 10) {
            // Keeps the text after the first dot of the part before the first dash, so
            // "BGX13P.1.2.3-99" gives "1.2.3".
            val versionString = responseString.substringBefore("-").substringAfter(".")

            Version(versionString)
        } else {
            null
        }
    }

    companion object {
        const val command = "BLE_VERSION"
    }
}
