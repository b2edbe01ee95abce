package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.BQStatus
import com.dorrilin.bleandroid.models.Bms
import com.dorrilin.bleandroid.models.BmsStatus
import com.dorrilin.bleandroid.models.CellVoltages
import com.dorrilin.bleandroid.models.ChargeTrips
import com.dorrilin.bleandroid.models.ConsoleStatus
import com.dorrilin.bleandroid.models.DischargeTrips
import com.dorrilin.bleandroid.utils.convertIntBitsToFloat
import com.dorrilin.bleandroid.utils.intFromHexSubstring
import com.dorrilin.bleandroid.utils.longFromHexSubstring
import com.dorrilin.bleandroid.utils.toBitSet

object BmsResponseDecoder {
    /**
     * Needs at least 117 characters, a 3-character header plus 114 data characters; a shorter
     * string throws.
     */
    fun fromHexString(hexString: String): Bms {
        // All offsets below count from after this header.
        val dataString = hexString.substring(3)

        return Bms(
            DischargeTrips(dataString.intFromHexSubstring(0, 2).toBitSet()), //char 0-1
            ChargeTrips(dataString.intFromHexSubstring(2, 4).toBitSet()), //char 2-3
            dataString.intFromHexSubstring(4, 8), //char 4-7
            dataString.intFromHexSubstring(8, 10), //char 8-9 Cycle Count
            CellVoltages((10..62 step 4).map { start -> dataString.intFromHexSubstring(start, start + 4) }), //char 10-65
            dataString.intFromHexSubstring(66, 70), //char 66-69 Alt Batt 5V voltage
            dataString.intFromHexSubstring(70, 74), //char 70-73 System Batt Voltage
            dataString.intFromHexSubstring(74, 78), //char 74-77
            dataString.intFromHexSubstring(78, 82), //char 78-81 System Batt Voltage Uncalibrated
            dataString.intFromHexSubstring(82, 86), //char 82-85 Batt 5V Voltage Uncalibrated
            BmsStatus(dataString.intFromHexSubstring(86, 88).toBitSet()), //char 86-87 BMS Status Flags
            dataString.intFromHexSubstring(88, 90), //char 88-89 Time Measurements Active
            ConsoleStatus(dataString.intFromHexSubstring(90, 92).toBitSet()), //char 90-91 Console Status Flags
            BQStatus(dataString.intFromHexSubstring(92, 94).toBitSet()), //char 92-93 BQ Status Flags

            dataString.longFromHexSubstring(94, 102).toInt().convertIntBitsToFloat(), //char 94-101 contains a 32bit float
            dataString.intFromHexSubstring(102, 106).toShort(), //char 102-105 Resistance
            dataString.intFromHexSubstring(106, 114), //char 106-113

            "",
            ""
        )
    }
}
