/*
 * Emits one version with any label stripped: if the text contains "ver" in any case, its first
 * four characters are dropped and the rest is trimmed.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.models.Version
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class TcuVersionFlatMap {
    suspend operator fun invoke(collector: FlowCollector<Version?>, version: Version?) {
        return collector.emitAll(
            flowOf(
                version?.let {
                    // For example, "VER 3.0" becomes "3.0", text without "ver" passes unchanged,
                    // and null is emitted as null.
                    if (it.fullVersion.contains("ver", true)) Version(
                        it.fullVersion.drop(4).trim()
                    ) else Version(it.fullVersion)
                }
            )
        )
    }
}
