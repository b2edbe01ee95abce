/*
 * Reads the stored firmware country as an ordinal into FirmwareFlavour.values(), defaulting to
 * Europe when unset; an index outside that array's range makes the emit throw.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences

import com.dorrilin.commonandroid.core.Constants

import kotlinx.coroutines.flow.FlowCollector

class FirmwareCountryCollector<T>(private val collector: FlowCollector<Constants.FirmwareFlavour>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val newValue = value[PreferenceKeys.FIRMWARE_COUNTRY]
        collector.emit(if(newValue != null) Constants.FirmwareFlavour.values()[newValue] else Constants.FirmwareFlavour.Europe)
    }
}
