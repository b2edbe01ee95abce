/*
 * Reads one fault-code runtime register from the ECU: the register index is folded into the
 * command text and the CRLF-terminated reply is decoded into an Int, which may be null.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.FaultCodeRuntimeResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.utils.to16BitHexString

internal class FaultCodeRuntimeCommand(private val registerIndex:Long) : BluetoothCommand<Int?>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String): Int? {
        return FaultCodeRuntimeResponseDecoder.fromHexString(responseString)
    }

    /**
     * Built on each read as "FSR0" followed by the index formatted by to16BitHexString(true).
     */
    override val command: String
        get() = "${commandPrefix}${registerIndex.to16BitHexString(true)}"

    companion object {
        const val commandPrefix = "FSR0"
    }
}
