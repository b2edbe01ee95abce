/*
 * Sends "%%%" without waiting for a CRLF-terminated reply and sets no required component here. The
 * raw reply text is wrapped in a Mirror unchanged.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.models.Mirror

internal class MirrorExitCommand : BluetoothCommand<Mirror>() {
    override val command: String get() {
        return "%%%"
    }

    override var waitForCrlfTerminatedResponse: Boolean = false

    override fun translateResponse(responseString: String): Mirror {
        return Mirror(responseString)
    }

    companion object {
        const val command = "%%%"
    }
}
