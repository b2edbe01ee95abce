/*
 * Maps each preferences snapshot to a first-launch flag: true when no installed app version is
 * stored. Either way, the current version is then written to the data store.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstLaunchFlow(
    private val upstream: Flow<Preferences>,
    private val repository: PrefDataStoreRepository,
    private val currentVersion: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Only whether the key is missing decides the flag, so a stored older version
                // still yields false.
                val isFirstLaunch = (value[PreferenceKeys.APP_VERSION_INSTALLED] == null).also {
                    if (it) {
                        with(PrefDataStoreRepository) { repository.context.dataStore }.edit { prefs ->
                            prefs[PreferenceKeys.APP_VERSION_INSTALLED] = currentVersion
                        }
                    } else {
                        with(PrefDataStoreRepository) { repository.context.dataStore }.edit { prefs ->
                            prefs[PreferenceKeys.APP_VERSION_INSTALLED] = currentVersion
                        }
                    }
                }

                // The flag is sent only after the edit has been saved.
                collector.emit(isFirstLaunch)
            }
        })
    }
}
