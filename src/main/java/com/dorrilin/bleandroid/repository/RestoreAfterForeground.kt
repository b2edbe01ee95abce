package com.dorrilin.bleandroid.repository

import kotlinx.coroutines.cancelAndJoin

suspend fun BleComms.restoreAfterForeground() {

    // restore connection if it is no longer active because of
    // not being foregrounded
    if (appBackgroundStopJob?.isCompleted == true) {
        connectToExistingPeripheral()
    } else {
        // Otherwise the pending timer is stopped before the job is cleared.
        appBackgroundStopJob?.cancelAndJoin()
    }
    appBackgroundStopJob = null
}
