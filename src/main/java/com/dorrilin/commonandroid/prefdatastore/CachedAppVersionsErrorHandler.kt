/*
 * On an IOException emits one empty Preferences, so readers take their missing-key path; every
 * other throwable is rethrown unchanged.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.cachedAppVersionsErrorHandler(e: Throwable) {
    if (e is IOException)
        emit(emptyPreferences())
    else
        throw(e)
}
