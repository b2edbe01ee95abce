/*
 * Writes a 16-bit value to an address on the front or rear motor through the ECU. Success means
 * the trimmed reply is exactly OK.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.utils.to32BitHexString

class WriteMTRCommand(private val motorId: MotorId, private val address: Short, private val value: Short) : BluetoothCommand<Boolean>() {
    override val waitForCrlfTerminatedResponse: Boolean = true

    override var requiredComponent: ComponentType? = ComponentType.ECU

    /**
     * Order matters: prefix, then the motor digit, then the swapped-order hex pair. For Rear the
     * request therefore starts MTR2.
     */
    override val command: String get() {
        return commandPrefix + motorId.id + to32BitHexString(address, value, swapByteOrder = true)
    }

    override fun translateResponse(responseString: String): Boolean {
        return responseString.trim() == "OK"
    }

    /**
     * The id string is sent verbatim as one character of the request.
     */
    enum class MotorId(val id: String) {
        Front("1"),
        Rear("2")
    }

    companion object {
        const val commandPrefix: String = "MTR"
    }
}
