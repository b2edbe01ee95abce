/*
 * Edit block for DataStore.edit that stores the scan timeout in seconds exactly as given, without
 * clamping.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetScanTimeoutSecondsEdit (
    private val seconds: Long
): suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.SCAN_TIMEOUT_SECONDS] = seconds
    }
}
