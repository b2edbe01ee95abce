/*
 * Wraps a Preferences flow so every collect maps each snapshot to the installed version string
 * through a new InstalledAppVersionCollector.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstalledAppVersionFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(InstalledAppVersionCollector<String?>(collector))
    }
}
