/*
 * Builds a request from the "SETSMS" prefix plus a 20-character field made by setParams. It waits
 * for a CRLF-terminated reply from an ECU component and returns that reply trimmed, as a
 * SetModelColourResponse.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType

internal class SetModelColourCommand : BluetoothCommand<SetModelColourResponse>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU
    /**
     * commandParams is read each time this getter runs, so setParams must be called first for the
     * packed field to be sent.
     */
    override val command: String get() {
        return SetModelColourCommand.command + commandParams
    }

    /**
     * A null model or colour becomes empty, then the result is cut to 20 characters. For example,
     * "AB" and "RED" give "AB*RED" followed by 14 stars. Anything past the twentieth character,
     * separator included, is dropped.
     */
    fun setParams(modelColour: ModelColour) {
        val model = modelColour.model
        val colour = modelColour.colour
        // Fixed-width 20-character field, padded with '*'
        val s = (model.orEmpty() + "*" + colour.orEmpty() + "*".repeat(20)).substring(0, 20)
        this.commandParams = s
    }
    override fun translateResponse(responseString: String): SetModelColourResponse {
        // Trimming removes any leading or trailing whitespace before the text is wrapped.
        return SetModelColourResponse(responseString.trim())
    }

    companion object {
        const val command = "SETSMS"
    }
}
