/*
 * Sends the fixed request "CMR" to an ECU component and waits for a CRLF-terminated reply. It
 * decodes the reply with the same MotorTypeResponseDecoder as the front query, so both commands
 * produce a MotorType.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.MotorTypeResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.MotorType

internal class GetMotorControllerTypeRearCommand : BluetoothCommand<MotorType>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU

    override val command: String get() {
        return "CMR"
    }
    override fun translateResponse(responseString: String): MotorType {
        return MotorTypeResponseDecoder.fromString(responseString)
    }
}
