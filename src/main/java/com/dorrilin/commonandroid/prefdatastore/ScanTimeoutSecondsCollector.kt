/*
 * Emits the scan timeout in seconds from each Preferences snapshot, substituting 60 whenever the
 * key is absent.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class ScanTimeoutSecondsCollector<T>(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val newValue = value[PreferenceKeys.SCAN_TIMEOUT_SECONDS] ?: 60
        collector.emit(newValue)
    }
}
