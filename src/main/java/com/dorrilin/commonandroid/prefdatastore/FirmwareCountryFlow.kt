/*
 * Exposes a Preferences flow as a FirmwareFlavour flow; each collect call starts its own upstream
 * collection, mapped snapshot by snapshot through a fresh FirmwareCountryCollector.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences

import com.dorrilin.commonandroid.core.Constants

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirmwareCountryFlow(private val upstream: Flow<Preferences>) : Flow<Constants.FirmwareFlavour> {
    override suspend fun collect(collector: FlowCollector<Constants.FirmwareFlavour>) {
        upstream.collect(FirmwareCountryCollector<Constants.FirmwareFlavour>(collector))
    }
}
