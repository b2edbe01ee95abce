/*
 * Forwards raw response bytes to the bleResponse flow, suspending while emit suspends.
 */
package com.dorrilin.bleandroid.repository

suspend fun BleComms.emitBleResponse(bytes: ByteArray) {
    bleResponse.emit(bytes)
}
