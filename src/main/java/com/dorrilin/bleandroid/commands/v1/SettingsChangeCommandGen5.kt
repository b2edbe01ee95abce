/*
 * Sends "STW" followed by the text stored in commandParams to an ECU component. The untrimmed
 * CRLF-terminated reply is wrapped in a SettingsSetResponse.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.SettingsSetResponse

internal class SettingsChangeCommandGen5 : BluetoothCommand<SettingsSetResponse>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU
    /**
     * The parameter text is appended verbatim, with no separator or padding, and is read anew on
     * every access.
     */
    override val command: String get() {
        return SettingsChangeCommandGen5.command + commandParams
    }

    override fun translateResponse(responseString: String): SettingsSetResponse {
        return SettingsSetResponse(responseString)
    }

    companion object {
        const val command = "STW"
    }
}
