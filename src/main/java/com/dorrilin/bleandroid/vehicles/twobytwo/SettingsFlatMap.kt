package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.models.Settings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

class SettingsFlatMap(private val twoByTwo: BaseTwoByTwo) {
    suspend operator fun invoke(collector: FlowCollector<Settings?>, settings: Settings?) {
        Timber.d("SettingsGetCommand response: ${settings?.rawHexString}")
        twoByTwo.lastSettings = settings
        // Emits lastSettings read back from twoByTwo after assigning settings, not the settings
        // argument itself.
        return collector.emitAll(flowOf(twoByTwo.lastSettings))
    }
}
