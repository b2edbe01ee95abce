package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * IOException handling for [ScanTimeoutSecondsFlow.collect]: emits empty preferences.
 * Any other error is rethrown.
 */
internal suspend fun FlowCollector<Preferences>.catchScanTimeoutSecondsIoError(e: Throwable) {
    // An IOException becomes one empty Preferences emission. Any other error, including
    // cancellation, propagates.
    when (e) {
        is IOException -> emit(emptyPreferences())
        else -> throw e
    }
}
