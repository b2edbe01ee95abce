/*
 * Sends DSH to the ECU and passes the reply text to DashboardResponseDecoder, whose result is the
 * Dashboard this command yields.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.commands.v1.decoders.DashboardResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Dashboard

internal class DashboardCommand() : BluetoothCommand<Dashboard>(){
    /**
     * Set to true, unlike the base default, so the reply is read as a CRLF-terminated line.
     */
    override val waitForCrlfTerminatedResponse: Boolean
        get() = true

    override var requiredComponent: ComponentType? = ComponentType.ECU

    override fun translateResponse(responseString: String) = DashboardResponseDecoder.fromHexString(responseString)

    override val command = DashboardCommand.command

    companion object {
        const val command = "DSH"
    }
}
