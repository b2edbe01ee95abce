/*
 * Picks out the one BLE response a command waits for and emits only that response. Each call
 * receives the next chunk. The counter and buffer belong to the caller and persist across calls,
 * so counting continues from chunk to chunk. The method returns true to ask for more data and
 * false once it has emitted the wanted response.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.commands.v1.BluetoothCommand
import com.dorrilin.bleandroid.core.ComponentType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ResponseFrameCollector(
    private val command: BluetoothCommand<*>,
    private val currentNumberOfResponses: Ref.IntRef,
    private val responseBuffer: MutableList<Byte>,
    private val twoByTwo: BaseTwoByTwo
) {
    suspend operator fun invoke(collector: FlowCollector<ByteArray>, it: ByteArray): Boolean {
        Timber.d("Observer --- last command is ${command.command}")
        // In line mode, chunks are appended and split on CRLF, so a single chunk may hold several
        // lines or only part of one.
        if (command.waitForCrlfTerminatedResponse) {
            responseBuffer.addAll(it.toList())
            while (true) {
                val crlfOffset = twoByTwo.findCRLFOffset(responseBuffer)
                // There is no complete line yet, so the partial bytes stay buffered until the next
                // chunk arrives.
                if (crlfOffset < 0) return true
                val bytesWanted =
                    responseBuffer.subList(0, crlfOffset + 2)
                        .toByteArray() // add 2 to include the trailing \r\n
                if (!(command.requiredComponent == ComponentType.ICU && String(
                        bytesWanted,
                        Charsets.UTF_8
                    ).trim()
                        .startsWith(
                            "ICU"
                        ) && crlfOffset + 2 == 6)
                ) // a 6-byte line (including \r\n) starting with "ICU" is not counted as a response
                    currentNumberOfResponses.element++
                if (currentNumberOfResponses.element >= command.numberOfExpectedResponses) {
                    Timber.d(
                        "Response ${currentNumberOfResponses.element} -- Emitting wanted ${
                            String(
                                bytesWanted,
                                Charsets.UTF_8
                            )
                        }"
                    )
                    // With numberOfExpectedResponses 2 and lines A then B, A raises the count to 1
                    // and is discarded; B raises it to 2 and is emitted.
                    collector.emit(bytesWanted)
                    return false
                }
                Timber.d(
                    "Response ${currentNumberOfResponses.element} -- Discarding unwanted ${
                        String(
                            bytesWanted,
                            Charsets.UTF_8
                        )
                    }"
                )
                // The discarded line and its CRLF are removed, so the next search starts at the
                // following line.
                responseBuffer.subList(0, crlfOffset + 2).clear()
            }
        } else {
            // Outside line mode, every chunk counts as one response and is emitted whole.
            currentNumberOfResponses.element++
            if (currentNumberOfResponses.element >= command.numberOfExpectedResponses) {
                collector.emit(it)
                return false
            }
        }
        return true
    }
}
