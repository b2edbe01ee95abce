/*
 * Asks a component to reset, the ECU unless the caller names another, and wraps the
 * CRLF-terminated reply in SystemReset without parsing it. The request goes out as raw bytes
 * rather than as the command string.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.SystemReset

class SystemResetCommand(targetComponent: ComponentType = ComponentType.ECU) : BluetoothCommand<SystemReset>() {
    override val waitForCrlfTerminatedResponse: Boolean = true

    override var requiredComponent: ComponentType? = targetComponent

    override fun translateResponse(responseString: String): SystemReset = SystemReset(responseString)

    // The reset command is binary; it is sent through commandAsByteArray instead
    override val command: String get() {
        return ""
    }

    /**
     * Returns the shared companion array itself, not a copy, so a caller that changes its contents
     * changes the frame for every later reset.
     */
    val commandAsByteArray: ByteArray
        get() {
            return SystemResetCommand.command
        }

    companion object {
        /**
         * The four values above 0x7F sit between the ASCII prefix and CRLF. Keeping the whole
         * frame as bytes stops them from being re-encoded as multi-byte UTF-8 characters.
         */
        val command = "RST".toByteArray(Charsets.UTF_8) +
                (0xE5.toByte()) + (0xE5.toByte()) + (0xED.toByte()) + (0xFE.toByte()) +
                "\r\n".toByteArray(Charsets.UTF_8)
    }
}
