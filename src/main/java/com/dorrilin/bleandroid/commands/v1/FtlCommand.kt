/*
 * Sends FTL to the ECU and passes the CRLF-terminated reply to FtlResponseDecoder, whose result is
 * the Ftl this command yields.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.FtlResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Ftl

internal class FtlCommand() : BluetoothCommand<Ftl>() {
    override val waitForCrlfTerminatedResponse: Boolean
        get() = true

    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String) = FtlResponseDecoder.fromHexString(responseString)

    /**
     * A getter with no backing field, returning the companion constant on each access.
     */
    override val command: String get() = FtlCommand.command

    companion object {
        const val command = "FTL"
    }
}
