/*
 * An IOException yields a single empty Preferences emission, so readers see every key as absent;
 * anything else is thrown again.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.installedAppVersionErrorHandler(e: Throwable) {
    if (e is IOException)
        emit(emptyPreferences())
    else
        throw(e)
}
