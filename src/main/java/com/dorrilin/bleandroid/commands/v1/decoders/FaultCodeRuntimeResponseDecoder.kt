/*
 * Parses an eight-digit hex fault runtime reply into an Int, and logs and returns 0 for a wrong
 * length or non-hex text, so 0 also stands for failure.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import timber.log.Timber

object FaultCodeRuntimeResponseDecoder {
    fun fromHexString(hexString: String): Int {
        return try {
            val bitmask = hexString.trim()

            if (bitmask.length != 8) {
                throw NumberFormatException("Expected an 8-character response")
            }

            bitmask.toInt(16)
        } catch (e: NumberFormatException) {
            Timber.tag("Alerts").e("Failed to decode %s as an FSR response: %s", hexString, e.message)
            0
        }
    }
}
