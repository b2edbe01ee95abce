package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * IOException handling for [FirstLaunchFlow.collect]: emits empty preferences.
 * Any other error is rethrown.
 */
internal suspend fun FlowCollector<Preferences>.catchFirstLaunchIoError(e: Throwable) {
    // Empty preferences have no installed version, so FirstLaunchFlow reports them as a first
    // launch.
    when (e) {
        is IOException -> emit(emptyPreferences())
        else -> throw e
    }
}
