/*
 * Edit block that caches the three version strings of an app-version response and stamps the time
 * of the check, all in one DataStore transaction, so readers see all four values change together.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.MutablePreferences

import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse

import java.time.Instant

internal class SetCachedAppVersionEdit (
    private val appVersions: AppVersionResponse
): suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.APP_VERSION_LATEST] = appVersions.currentVersion
        preferences[PreferenceKeys.APP_VERSION_NOTIFY] = appVersions.notifyVersion
        preferences[PreferenceKeys.APP_VERSION_MINIMUM] = appVersions.minimumVersion
        // Wall-clock epoch milliseconds.
        preferences[PreferenceKeys.LAST_UPDATE_CHECK] = Instant.now().toEpochMilli()
    }
}
