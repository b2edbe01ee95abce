/*
 * Sends the companion's fixed request to an ECU component and waits for a CRLF-terminated reply.
 * That reply text is wrapped, untrimmed, in a Mirror.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Mirror

internal class MirrorToBGXCommand : BluetoothCommand<Mirror>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU
    /**
     * The getter reads the companion constant, so an instance and MirrorToBGXCommand.command
     * always send the same text.
     */
    override val command: String get() {
        return MirrorToBGXCommand.command
    }
    override fun translateResponse(responseString: String): Mirror {
        return Mirror(responseString)
    }

    companion object {
        const val command = "MIRRB"
    }
}
