/*
 * Sends IAPI with no required component and without waiting for a CRLF-terminated reply, wrapping
 * the raw reply in FirmwareUpdate. Its companion holds the byte markers and status texts used in
 * the firmware exchange.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.FirmwareUpdate

internal class FirmwareUpdateCommand : BluetoothCommand<FirmwareUpdate>() {
    override val waitForCrlfTerminatedResponse: Boolean = false

    override var requiredComponent: ComponentType? = null

    override fun translateResponse(responseString: String) = FirmwareUpdate(responseString)

    override val command = FirmwareUpdateCommand.command

    companion object {
        const val command = "IAPI"

        /**
         * Each marker is built once, when the companion object is initialised; encodeToByteArray
         * uses UTF-8, so these ASCII strings give one byte per character, for example ".^" gives
         * two bytes.
         */
        val START_PACKET_REQUEST = "^".encodeToByteArray() // 0x5EU
        val START_PACKET_REQUEST2 = ".^".encodeToByteArray() // 0x2E5EU
        val END_PACKET_REQUEST = "*".encodeToByteArray() // 0x2A
        val BMS_REPEAT_PACKET_REQUEST = "!".encodeToByteArray() // 0x21
        val BMS_FIRMWARE_CRC_PASS = "CRC's all Passed.".encodeToByteArray()
        val BMS_FIRMWARE_CRC_FAIL = "CRC of Download FAILED!".encodeToByteArray()
        val ICU_FIRMWARE_UPDATE_PASS = "P".encodeToByteArray() // 0x50U
        val ICU_FIRMWARE_UPDATE_FAIL = "F".encodeToByteArray() // 0x46U
    }
}
