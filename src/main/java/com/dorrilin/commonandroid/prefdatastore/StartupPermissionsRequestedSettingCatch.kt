package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * IOException handling for [StartupPermissionsRequestedSettingFlow.collect]: emits empty preferences.
 * Any other error is rethrown.
 */
internal suspend fun FlowCollector<Preferences>.catchStartupPermissionsRequestedSettingIoError(e: Throwable) {
    // An IOException becomes empty preferences, which the settings flow reads as false. Other
    // errors propagate.
    when (e) {
        is IOException -> emit(emptyPreferences())
        else -> throw e
    }
}
