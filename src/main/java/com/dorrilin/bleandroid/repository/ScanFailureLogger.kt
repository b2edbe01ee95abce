/*
 * A stateless scan-failure callback that can be passed as a plain function and only logs the
 * reason.
 */
package com.dorrilin.bleandroid.repository

import com.cyravia.blessed.ScanFailure
import timber.log.Timber

object ScanFailureLogger : (ScanFailure) -> Unit {
    override fun invoke(scanFailure: ScanFailure) {
        Timber.e("scan failed with reason $scanFailure")
    }
}
