/*
 * Edit block for DataStore.edit that saves the chosen units as their enum ordinal.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.MutablePreferences

import com.dorrilin.commonandroid.core.Constants

internal class SetAppUnitsEdit (
    private val appUnits: Constants.AppUnits
): suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // An ordinal of 1 stored here is read back as values()[1].
        preferences[PreferenceKeys.APP_UNITS] = appUnits.ordinal
    }
}
