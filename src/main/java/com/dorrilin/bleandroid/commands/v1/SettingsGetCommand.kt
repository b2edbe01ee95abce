/*
 * Builds the fixed text request that asks the ECU for its settings and turns the CRLF-terminated
 * hex reply into a Settings object by handing it to SettingsGetResponseDecoder.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.SettingsGetResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Settings

class SettingsGetCommand : BluetoothCommand<Settings>() {
    override val waitForCrlfTerminatedResponse = true

    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String): Settings {
        return SettingsGetResponseDecoder.fromHexString(responseString)
    }

    /**
     * Reads the companion constant, so the same request text is available without an instance.
     */
    override val command: String get() {
        return SettingsGetCommand.command
    }


    companion object {
        const val command: String = "MPP00001C1"
    }
}
