/*
 * Waits 2.5 seconds, then requests a fresh connection to the peripheral.
 */
package com.dorrilin.bleandroid.repository

import com.cyravia.blessed.BluetoothPeripheral
import kotlinx.coroutines.delay

suspend fun BleComms.reconnectAfterDelay(peripheral: BluetoothPeripheral) {
    delay(2500)
    connectToPeripheral(peripheral)
}
