/*
 * Forwards the stored installed app version from each Preferences snapshot unchanged, emitting
 * null when that key has never been written.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class InstalledAppVersionCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val newValue = value[PreferenceKeys.APP_VERSION_INSTALLED]
        collector.emit(newValue)
    }
}
