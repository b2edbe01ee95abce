/*
 * Base for every command: a subclass supplies the command text and translateResponse, which turns
 * the raw reply into TResponse, and may override the target component, CRLF framing and expected
 * reply count.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType

abstract class BluetoothCommand<TResponse>() {
    open var requiredComponent: ComponentType? = null
    open val waitForCrlfTerminatedResponse: Boolean = false
    open var numberOfExpectedResponses = 1

    var commandParams = ""

    abstract val command:String
    abstract fun translateResponse(responseString:String): TResponse

    companion object {
        const val fieldSeparator = "*"
        const val defaultDelayMilliseconds = 1000L
    }
}
