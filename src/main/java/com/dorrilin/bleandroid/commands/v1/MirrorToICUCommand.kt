/*
 * Sends the companion's fixed request to an ECU component without waiting for a CRLF-terminated
 * reply. Whatever reply text arrives is wrapped unchanged in a Mirror.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Mirror

internal class MirrorToICUCommand : BluetoothCommand<Mirror>() {
    /**
     * Declared as var, so this flag can be reassigned on an instance after construction.
     */
    override var waitForCrlfTerminatedResponse = false
    override var requiredComponent: ComponentType? = ComponentType.ECU
    override val command: String get() {
        return MirrorToICUCommand.command
    }
    override fun translateResponse(responseString: String): Mirror {
        return Mirror(responseString)
    }

    companion object {
        const val command = "MIRRL"
    }
}
