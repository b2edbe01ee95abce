package com.dorrilin.bleandroid.repository

import kotlinx.coroutines.delay

/**
 *  After waiting delayMillis, sets the connection state from the scan result:
 *  VehicleUnavailable if no device was discovered, otherwise Connecting when
 *  auto connect is enabled and NotConnected when it is not.
 */
suspend fun BleComms.updateStatusAfterScan(delayMillis: Long) {
    // Waiting first lets devices found during the scan reach the list before it is read.
    delay(delayMillis)
    if (_discoveredDevices.value.isNotEmpty()) {
        if (!_autoConnect.value) {
            _connectonState.value = BleComms.ConnectionState.NotConnected
        } else {
            _connectonState.value = BleComms.ConnectionState.Connecting
        }
    } else {
        _connectonState.value = BleComms.ConnectionState.VehicleUnavailable
    }
}
