/*
 * Sends BMS to the ECU and passes the reply text to BmsResponseDecoder, whose result is the Bms
 * this command yields.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.BmsResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Bms

internal class BmsCommand() : BluetoothCommand<Bms>() {
    /**
     * Set to true, unlike the base default, so the reply is read as a CRLF-terminated line.
     */
    override val waitForCrlfTerminatedResponse: Boolean
        get() = true

    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String) = BmsResponseDecoder.fromHexString(responseString)

    override val command = BmsCommand.command

    companion object {
        const val command = "BMS"
    }
}
