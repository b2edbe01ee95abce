package com.dorrilin.bleandroid.core

object Constants {
    /**
     * These are standard Bluetooth 16-bit UUIDs for the Device Information service and its
     * Firmware Revision String characteristic.
     */
    const val deviceInfoServiceID = "180A"
    const val deviceInfoFirmwareVersionCharacteristic = "2A26"

    /**
     * Defines how long in milliseconds the bluetooth thread waits for a response after issuing a command.
     */
    const val BLUETOOTH_RESPONSE_TIMEOUT_MILLIS = 1_800L

    /**
     * Defines the BLE settling delay period
     *
     * Wait for initial discovery and connection to go OK,
     * before suspending scanning, over writing anything, or pairing again
     * this might interfere.
     */
    const val BLUETOOTH_SETTLING_DELAY_MILLIS = 2_500L

    const val PAIRING_TIMEOUT_MILLIS = 10_000L

    const val SCANNING_DELAY_MILLIS = 3_000L

    const val NOT_CONNECTED_AUTORECONNECT_DELAY_MILLIS = 10_000L
}
