/*
 * Reads one stored fault-code register from the ECU: the register index is folded into the command
 * text and the CRLF-terminated reply is decoded into a list of StoredFaultCode entries.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.FaultCodeRegisterResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.StoredFaultCode
import com.dorrilin.bleandroid.utils.to16BitHexString

internal class FaultCodeRegisterCommand(private val registerIndex:Long) : BluetoothCommand<List<StoredFaultCode>>() {
    override val waitForCrlfTerminatedResponse: Boolean
        get() = true

    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String): List<StoredFaultCode> {
        return FaultCodeRegisterResponseDecoder.fromHexString(responseString)
    }

    /**
     * Built on each read as "FCR0" followed by the index formatted by to16BitHexString(true).
     */
    override val command: String
        get() = "${commandPrefix}${registerIndex.to16BitHexString(true)}"

    companion object {
        const val commandPrefix = "FCR0"
    }
}
