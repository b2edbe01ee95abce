/*
 * When reading fails with an IOException, one empty Preferences is emitted instead so collectors
 * take defaults; other errors are rethrown.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.firmwareCountryErrorHandler(e: Throwable) {
    if (e is IOException)
        emit(emptyPreferences())
    else
        throw(e)
}
