/*
 * Sends the fixed request "CMF" to an ECU component and waits for a CRLF-terminated reply. The
 * reply goes to MotorTypeResponseDecoder, the same decoder the rear query uses, so both commands
 * yield a MotorType.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.MotorTypeResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.MotorType

internal class GetMotorControllerTypeFrontCommand : BluetoothCommand<MotorType>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU

    override val command: String get() {
        return "CMF"
    }
    override fun translateResponse(responseString: String): MotorType {
        return MotorTypeResponseDecoder.fromString(responseString)
    }
}
