/*
 * Maps a reply to the MotorType constant whose exact name matches the trimmed text; any other text
 * is logged and yields MotorType.ERR.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.MotorType
import timber.log.Timber

object MotorTypeResponseDecoder {
    fun fromString(rawString: String): MotorType {
        return try {
            MotorType.valueOf(rawString.trim())
        } catch (_: IllegalArgumentException) {
            Timber.tag("MotorType").e("Unable to decode motor type %s", rawString)
            MotorType.ERR
        }
    }
}
