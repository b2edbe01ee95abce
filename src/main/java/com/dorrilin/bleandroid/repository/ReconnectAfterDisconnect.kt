/*
 * Reconnects a lost peripheral, skipping the scan when garbage was detected, and otherwise first
 * scanning for three seconds filtered to its address.
 */
package com.dorrilin.bleandroid.repository

import com.cyravia.blessed.BluetoothPeripheral
import kotlinx.coroutines.delay

suspend fun BleComms.reconnectAfterDisconnect(disconnectedPeripheral: BluetoothPeripheral) {
    if (garbageDetected) {
        delay(2500)
        connectToPeripheral(disconnectedPeripheral)
        return
    }

    // Scan briefly for the lost peripheral before reconnecting
    startScanning(addressFilter = disconnectedPeripheral.address)
    delay(3000)
    stopScanning()
    connectToPeripheral(disconnectedPeripheral)
}
