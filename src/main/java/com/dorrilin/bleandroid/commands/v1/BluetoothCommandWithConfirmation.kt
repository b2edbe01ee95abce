/*
 * Base for commands whose result is a confirmation: the result is true only when the trimmed reply
 * equals the last expected response.
 */
package com.dorrilin.bleandroid.commands.v1

internal abstract class BluetoothCommandWithConfirmation(
    override val command: String,
    private val expectedResponses: List<String> = listOf("OK")
) : BluetoothCommand<Boolean>() {
    constructor(command: String, expectedResponse: String) : this(command, listOf(expectedResponse))

    override val waitForCrlfTerminatedResponse: Boolean
        get() = true

    /**
     * One reply is expected per listed string, so the default ["OK"] expects a single reply.
     */
    override var numberOfExpectedResponses: Int = expectedResponses.size

    override fun translateResponse(responseString: String) = responseString.trim() == expectedResponses.last()
}
