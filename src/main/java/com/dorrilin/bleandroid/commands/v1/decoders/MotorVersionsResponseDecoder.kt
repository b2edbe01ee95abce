/*
 * Reads a motor version pair from an eight-character hex reply. Only the last four digits are
 * parsed, high byte first and low byte second, so "0000020A" gives (2, 10). Bad input is logged
 * and yields null.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.MotorVersions
import timber.log.Timber

object MotorVersionsResponseDecoder {
    fun fromHexString(rawString: String): MotorVersions? {
        return try {
            val string = rawString.trim()

            if (string.length != 8) {
                throw NumberFormatException("Expected an 8-character response")
            }

            val output = string.substring(4).toInt(16)
            return MotorVersions((output shr 8) and 0xFF, output and 0xFF)
        } catch (e: NumberFormatException) {
            Timber.tag("MotorType").e("Unable to decode motor version %s: %s", rawString, e.message)
            null
        }
    }
}
