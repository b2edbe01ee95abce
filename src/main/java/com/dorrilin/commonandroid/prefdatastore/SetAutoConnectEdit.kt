/*
 * Edit block for DataStore.edit that stores the auto-connect flag, which autoConnectSetting reads
 * back.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetAutoConnectEdit (
    private val enabled: Boolean
): suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.AUTO_CONNECT] = enabled
    }
}
