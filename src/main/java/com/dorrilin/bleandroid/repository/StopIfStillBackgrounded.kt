package com.dorrilin.bleandroid.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun BleComms.stopIfStillBackgrounded(scope: CoroutineScope) {
    // Disconnect once the app has stayed in the background for three minutes
    delay(3 * 60 * 1000L)
    // Checked again after the wait, so a return to the foreground skips the disconnect.
    if (appBackgrounded and scope.isActive) {
        disconnect()
    }
}
