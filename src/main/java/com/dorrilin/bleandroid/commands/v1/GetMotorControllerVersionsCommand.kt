/*
 * Asks an ECU component for motor controller versions using the fixed request held in the
 * companion. It waits for a CRLF-terminated reply and passes it to
 * MotorVersionsResponseDecoder.fromHexString.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.MotorVersionsResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.MotorVersions

internal class GetMotorControllerVersionsCommand : BluetoothCommand<MotorVersions?>() {
    override val waitForCrlfTerminatedResponse: Boolean = true

    override var requiredComponent: ComponentType? = ComponentType.ECU
    override val command: String get() {
        return GetMotorControllerVersionsCommand.command
    }

    /**
     * The result type is nullable, so whatever the decoder returns, null included, reaches the
     * caller unchanged.
     */
    override fun translateResponse(responseString: String): MotorVersions? {
        return MotorVersionsResponseDecoder.fromHexString(responseString)
    }

    companion object {
        const val command = "MPP00002C2"
    }
}
