/*
 * Declares the typed keys under which the edit classes and the repository's getters keep each
 * setting in the Preferences DataStore. The string names are what sits on disk, so renaming one
 * loses the value saved under the old name.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    val SCAN_TIMEOUT_SECONDS: Preferences.Key<Long> = longPreferencesKey("SCAN_TIMEOUT_SECONDS")
    val APP_VERSION_INSTALLED: Preferences.Key<String> = stringPreferencesKey("APP_VERSION_INSTALLED")
    val APP_VERSION_LATEST: Preferences.Key<String> = stringPreferencesKey("APP_VERSION_LATEST")
    val APP_VERSION_NOTIFY: Preferences.Key<String> = stringPreferencesKey("APP_VERSION_NOTIFY")
    val APP_VERSION_MINIMUM: Preferences.Key<String> = stringPreferencesKey("APP_VERSION_MINIMUM")
    /**
     * Epoch milliseconds of the last cached version response, written by SetCachedAppVersionEdit.
     */
    val LAST_UPDATE_CHECK: Preferences.Key<Long> = longPreferencesKey("LAST_UPDATE_CHECK")
    /**
     * Holds an AppUnits ordinal, as FIRMWARE_COUNTRY holds a FirmwareFlavour one; reordering
     * either enum changes what stored values mean.
     */
    val APP_UNITS: Preferences.Key<Int> = intPreferencesKey("APP_UNITS")
    val AUTO_CONNECT: Preferences.Key<Boolean> = booleanPreferencesKey("AUTO_CONNECT")
    val PERMISSIONS_SHOWN: Preferences.Key<Boolean> = booleanPreferencesKey("PERMISSIONS_SHOWN")
    val FIRMWARE_COUNTRY: Preferences.Key<Int> = intPreferencesKey("FIRMWARE_COUNTRY")
}
