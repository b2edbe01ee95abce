/*
 * Turns an eight-digit hex fault-code register reply into stored fault codes, and logs and returns
 * an empty list when the reply is malformed. fromHexString checks and parses the text, then
 * expandCode splits a combined bitmask into one code per set low bit.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.StoredFaultCode
import timber.log.Timber

object FaultCodeRegisterResponseDecoder {
    private fun expandCode(faultCode: Int): List<Int> {
        // The last 4 hex digits represent DTCs. Each bit represents a DTC ID.
        val maskDTCIDs = 0x50000
        // Example: 0x00010005 has bits 0 and 2 set, which gives 0x00010001 and 0x00010004, and
        // each keeps the high half of the input.
        return if (faultCode < maskDTCIDs) {
            // A single fault is represented by a single bitmask.
            (0..15)
                .map { 1 shl it }
                .filter { it and faultCode > 0 }
                .map { it or 0xFFFF0000.toInt() and faultCode }
        } else listOf(faultCode) // A fault was specified already, simply return.
    }

    fun fromHexString(hexString: String): List<StoredFaultCode> {
        try {
            val maskValidity = 0x10000
            val bitmask = hexString.trim()

            if (bitmask.length != 8) {
                throw NumberFormatException("Expected an 8-character response")
            }

            // Eight digits above 7FFFFFFF overflow Int, throw here and end in the empty-list path.
            val bitmaskVal = bitmask.toInt(16)
            if (bitmaskVal == 0) {
                return listOf()
            }

            if (bitmaskVal < maskValidity) {
                throw NumberFormatException("Expected the response to be a hexadecimal number")
            }

            return expandCode(bitmaskVal).map { StoredFaultCode(faultCode = it) }
        } catch (e: NumberFormatException) {
            Timber.tag("Alerts").e("Failed to decode %s as an FCR response: %s", hexString, e.message)
            return listOf()
        }
    }
}
