/*
 * Edit block for DataStore.edit that stores the chosen firmware flavour as its enum ordinal under
 * FIRMWARE_COUNTRY.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.MutablePreferences

import com.dorrilin.commonandroid.core.Constants

internal class SetFirmwareCountryEdit (
    private val firmwareFlavour: Constants.FirmwareFlavour
): suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The stored ordinal depends on declaration order.
        preferences[PreferenceKeys.FIRMWARE_COUNTRY] = firmwareFlavour.ordinal
    }
}
