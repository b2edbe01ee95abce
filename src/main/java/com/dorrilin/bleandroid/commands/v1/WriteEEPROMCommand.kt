/*
 * Writes one 16-bit value to a 16-bit EEPROM address on the ECU by appending both to a fixed
 * prefix, hex-encoded with byte order swapped.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.utils.to32BitHexString

class WriteEEPROMCommand(private val address: Short, private val value: Short) : BluetoothCommand<Boolean>() {
    override val waitForCrlfTerminatedResponse: Boolean = true

    override var requiredComponent: ComponentType? = ComponentType.ECU

    override val command: String get() {
        return commandPrefix + to32BitHexString(address, value, swapByteOrder = true)
    }

    /**
     * Only a reply of exactly OK after trimming counts as success; an empty or any other reply
     * gives false.
     */
    override fun translateResponse(responseString: String): Boolean {
        return responseString.trim() == "OK"
    }

    companion object {
        const val commandPrefix: String = "MAP0"
    }
}
