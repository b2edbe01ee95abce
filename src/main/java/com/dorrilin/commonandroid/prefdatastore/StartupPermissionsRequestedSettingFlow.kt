/*
 * Maps each preferences snapshot to the stored permissions-shown flag and emits one Boolean per
 * upstream value.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartupPermissionsRequestedSettingFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key counts as false, so empty preferences yield false rather than an
                // error.
                val shown = value[PreferenceKeys.PERMISSIONS_SHOWN] ?: false
                collector.emit(shown)
            }
        })
    }
}
