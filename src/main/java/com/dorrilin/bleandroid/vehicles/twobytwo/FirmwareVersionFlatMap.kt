/*
 * Trims the version text and stores it in twoByTwo.ecuFWVersion before emitting it, so the field
 * is already set when downstream sees it; null stores and emits null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.models.Version
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class FirmwareVersionFlatMap(private val twoByTwo: BaseTwoByTwo) {
    suspend operator fun invoke(collector: FlowCollector<Version?>, version: Version?) {
        val trimmedVersion = version?.let { Version(it.fullVersion.trim()) }
        twoByTwo.ecuFWVersion = trimmedVersion
        return collector.emitAll(flowOf(trimmedVersion))
    }
}
