/*
 * Retry predicate for failed commands: returns true, after a 500 ms pause, only for a
 * GattException.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.cyravia.blessed.GattException

import kotlinx.coroutines.delay

import timber.log.Timber

internal suspend fun retryOnGattException(e: Throwable, attempt: Long): Boolean {
    // Attempts 0, 1 and 2 qualify; attempt 3 or any other exception returns false at once.
    if (e is GattException && attempt < 3) {
        Timber.e("Retrying command")
        delay(500)
        return true
    }
    return false
}
