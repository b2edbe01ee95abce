/*
 * Parses the trimmed hex reply as a Long into a RunClock, and invalid text throws
 * NumberFormatException to the caller.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.RunClock

object RunResponseDecoder {
    fun fromHexString(hexString: String): RunClock {
        val hexTrimmed = hexString.trim()
        val message = hexTrimmed.toLong(16)
        return RunClock(message)
    }
}
