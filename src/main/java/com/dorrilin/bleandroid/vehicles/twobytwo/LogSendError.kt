/*
 * Logs a failed send at error level, using the throwable's string form.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import timber.log.Timber

internal fun logSendError(e: Throwable) {
    Timber.e("send command error $e")
}
