/*
 * Edit block for DataStore.edit that stores the startup-permissions flag, true or false as given,
 * under the PERMISSIONS_SHOWN key.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetStartupPermissionsRequestedEdit (
    private val enabled: Boolean
): suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.PERMISSIONS_SHOWN] = enabled
    }
}
