/*
 * Adapts a Preferences flow into cached app versions: each collect wraps the downstream collector
 * in CachedAppVersionsCollector, so every upstream snapshot yields one nullable response.
 */
package com.dorrilin.commonandroid.prefdatastore

import androidx.datastore.preferences.core.Preferences

import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedAppVersionsFlow(private val upstream: Flow<Preferences>) : Flow<AppVersionResponse?> {
    override suspend fun collect(collector: FlowCollector<AppVersionResponse?>) {
        upstream.collect(CachedAppVersionsCollector<AppVersionResponse?>(collector))
    }
}
