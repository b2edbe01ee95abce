/*
 * Logs each scan failure at error level through Timber.
 */
package com.dorrilin.bleandroid.repository

import com.cyravia.blessed.ScanFailure

import timber.log.Timber

/**
 * Can be passed directly wherever a (ScanFailure) -> Unit callback is expected.
 */
object ScanFailureLogger : (ScanFailure) -> Unit {
    override fun invoke(scanFailure: ScanFailure) {
        Timber.e("scan failed with reason $scanFailure")
    }
}
