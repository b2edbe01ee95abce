/*
 * Sends "RUN" to an ECU component and waits for a CRLF-terminated reply. The reply is decoded
 * through RunResponseDecoder.fromHexString into a RunClock.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.RunResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.RunClock

internal class RunCommand : BluetoothCommand<RunClock>() {
    override val waitForCrlfTerminatedResponse = true
    override var requiredComponent: ComponentType? = ComponentType.ECU
    /**
     * Returns only the companion constant, so this request never carries parameters.
     */
    override val command: String get() {
        return RunCommand.command
    }

    override fun translateResponse(responseString: String): RunClock {
        return RunResponseDecoder.fromHexString(responseString)
    }

    companion object {
        const val command = "RUN"
    }
}
