/*
 * Asks a component for its version with the plain text VER and wraps the CRLF-terminated reply in
 * Version. Unlike the ECU-only commands here, the caller chooses the target component.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Version

class VersionCommand(componentToCheck: ComponentType) : BluetoothCommand<Version>() {
    override val waitForCrlfTerminatedResponse: Boolean = true

    override var requiredComponent: ComponentType? = componentToCheck

    override fun translateResponse(responseString: String): Version = Version(responseString)

    override val command: String get() {
        return VersionCommand.command
    }

    companion object {
        const val command: String = "VER"
    }
}
