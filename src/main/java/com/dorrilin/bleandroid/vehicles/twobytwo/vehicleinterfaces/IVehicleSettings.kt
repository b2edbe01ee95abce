/*
 * Exposes vehicle settings as a flow, together with a writable holder for the last settings and a
 * setter.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.Settings
import com.dorrilin.bleandroid.models.SettingsSetResponse

import kotlinx.coroutines.flow.Flow

interface IVehicleSettings {
    var lastSettings: Settings?
    val settings: Flow<Settings?>
    /**
     * The setter takes a single Long rather than a Settings object, and its flow emits nullable
     * responses.
     */
    fun setSettings(settings: Long): Flow<SettingsSetResponse?>
}
