/*
 * Maps each Preferences snapshot to cached version data, or null once the last update check is
 * over an hour old, emitting one result per snapshot downstream.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences

import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse

import java.time.Instant

import kotlinx.coroutines.flow.FlowCollector

class CachedAppVersionsCollector<T>(private val collector: FlowCollector<AppVersionResponse?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val lastTime = (value[PreferenceKeys.LAST_UPDATE_CHECK] ?: 0)

        // Check for outdated information
        val isStale = Instant.now().toEpochMilli() > (lastTime + (1_000 * 60 * 60))

        val newValue = if(isStale) null else AppVersionResponse(
            currentVersion = value[PreferenceKeys.APP_VERSION_LATEST] ?: "",
            notifyVersion = value[PreferenceKeys.APP_VERSION_NOTIFY] ?: "",
            minimumVersion = value[PreferenceKeys.APP_VERSION_MINIMUM] ?: "",
        )

        collector.emit(newValue)
    }
}
