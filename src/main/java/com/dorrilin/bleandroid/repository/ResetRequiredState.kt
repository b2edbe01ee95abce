/*
 * Disconnects first, then sets a state saying a BLE reset is needed.
 */
package com.dorrilin.bleandroid.repository

suspend fun BleComms.resetRequiredState() {
    disconnect()
    _connectonState.value = BleComms.ConnectionState.UnableToConnect("BLE reset required")
}
