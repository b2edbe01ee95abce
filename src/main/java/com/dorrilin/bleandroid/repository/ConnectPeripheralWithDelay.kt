/*
 * Waits the given time, then connects, finalises or leaves alone one peripheral according to its
 * state, logging rather than throwing when connecting fails.
 */
package com.dorrilin.bleandroid.repository

import com.cyravia.blessed.BluetoothPeripheral
import com.cyravia.blessed.ConnectionFailedException
import com.cyravia.blessed.ConnectionState
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun BleComms.connectPeripheralWithDelay(
    peripheral: BluetoothPeripheral,
    delayMillis: Long
) {
    try {
        // The delay comes before every check, so the states tested below are read after the wait.
        delay(delayMillis)
        Timber.d("Connecting to peripheral ${peripheral.name}")
        // A failed fast-ack setup while still connecting only needs the connection finalised again
        if (bgxFastAckSetupFailed && _connectonState.value == BleComms.ConnectionState.Connecting) {
            Timber.d("Already connected checking Garbage.")
            finaliseConnection(peripheral)
            return
        }

        // Cleared before the state check, so each path past the early return allows reconnections
        // again.
        stopReconnections = false
        when (peripheral.state) {
            ConnectionState.CONNECTED -> {
                Timber.d("Peripheral ${peripheral.name} is already connected")
                finaliseConnection(peripheral)
            }

            // A connect is already under way, so this call adds no second request.
            ConnectionState.CONNECTING -> {
                Timber.d("Peripheral ${peripheral.name} is already connecting")
            }

            else -> central.connectPeripheral(peripheral)
        }
    } catch (e: ConnectionFailedException) {
        Timber.e("connection failed")
    }
}
