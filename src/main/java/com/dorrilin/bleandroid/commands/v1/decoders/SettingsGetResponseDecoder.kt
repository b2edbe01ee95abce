/*
 * Builds Settings the same way the FTL decoder works: it removes trailing whitespace, turns the
 * whole text into one number and then a bit set for VehicleSettings, and keeps the text alongside.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.Settings
import com.dorrilin.bleandroid.models.VehicleSettings
import com.dorrilin.bleandroid.utils.longFromHexSubstring
import com.dorrilin.bleandroid.utils.toBitSet

object SettingsGetResponseDecoder {
    fun fromHexString(hexString: String): Settings {
        val settingsStr = hexString.trimEnd()
        val settingsBits = settingsStr.longFromHexSubstring(0, settingsStr.length).toBitSet()
        val vehicleSettings = VehicleSettings(settingsBits)
        return Settings(vehicleSettings, settingsStr)
    }
}
