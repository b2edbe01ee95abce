/*
 * Sets the shared connection state to Connecting without starting any connection.
 */
package com.dorrilin.bleandroid.repository

fun BleComms.markConnecting() {
    _connectonState.value = BleComms.ConnectionState.Connecting
}
