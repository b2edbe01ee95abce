/*
 * Asks the ECU for its model and colour and parses the "*"-separated reply into a ModelColour. Any
 * reply that fails validation gives an empty ModelColour instead of an error.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType

internal class GetModelColourCommand : BluetoothCommand<ModelColour>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String): ModelColour {
        return decodeResponse(responseString)
    }

    private val validModels = listOf("GenX5", "Duty")

    private fun decodeResponse(responseString: String): ModelColour {

        // The model/colour is encoded with *'s as separators.

        var s = responseString.trim()

        val splitArray: List<String> = s.split("*")
        // The trimmed reply must be exactly 20 characters long, or an empty ModelColour is
        // returned.
        if(s.length != 20 || splitArray.isEmpty()) {
            return ModelColour()
        }

        var isValid = false
        // The first field passes when it starts with any entry of validModels, so "GenX5A" passes
        // and "Gen" fails.
        for (e in validModels) {
            if (splitArray[0].startsWith(e)) {
                isValid = true
                break
            }
        }
        if(!isValid) {
            return ModelColour()
        }

        // A missing or empty second field gives a model-only ModelColour, as when the reply ends
        // with "*" and split leaves an empty trailing field.
        return if (splitArray.size > 1 && splitArray[1].isNotEmpty())
            ModelColour(splitArray[0], splitArray[1])
        else
            ModelColour(splitArray[0])
    }

    override val command: String get() = GetModelColourCommand.command

    companion object {
        const val command = "GETSMS"
    }
}
