/*
 * Slices a hex dashboard reply at fixed character offsets into the fields of a Dashboard. Offsets
 * are end-exclusive character indexes, so (16, 18) reads characters 16 and 17. The fault byte is
 * also mapped to a string resource through FaultCodeDecoder.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.Dashboard
import com.dorrilin.bleandroid.models.Telltales
import com.dorrilin.bleandroid.utils.intFromHexSubstring
import com.dorrilin.bleandroid.utils.toBitSet

object DashboardResponseDecoder {
    fun fromHexString(hexString: String): Dashboard {
        // Read once so the raw code and its resource id come from the same value.
        val faultCodeShort = hexString.intFromHexSubstring(16, 18)

        return Dashboard(
            Telltales(hexString.intFromHexSubstring(0, 4).toBitSet()),

            // True when bit 9 (0x200) of the telltale word is clear
            (hexString.intFromHexSubstring(0, 4) and 0x200) == 0,

            (hexString.intFromHexSubstring(4, 8) * 0.0598).toInt(),

            hexString.intFromHexSubstring(8, 10),

            hexString.intFromHexSubstring(10, 12),

            hexString.intFromHexSubstring(12, 14) - 0x30,
            hexString.intFromHexSubstring(14, 16) - 0x30,

            faultCodeShort,
            FaultCodeDecoder.fromShortCode(faultCodeShort),

            hexString.intFromHexSubstring(18, 22),

            hexString.intFromHexSubstring(22, 26),
            hexString.intFromHexSubstring(26, 30)
        )
    }
}
