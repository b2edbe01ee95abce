/*
 * Holds the bike generation for the advanced settings screen as a read-only StateFlow. The BLE
 * comms and vehicle interface provider are only handed to the base settings view model. The value
 * starts at 5 and is replaced once, from a coroutine launched at construction, if the
 * SavedStateHandle holds an Int under "bikeGeneration".
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdvancedSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    /**
     * Fallback used when no generation was saved; for example, a missing key leaves it at 5.
     */
    private val _bikeGeneration = MutableStateFlow(5)
    val bikeGeneration: StateFlow<Int> = _bikeGeneration.asStateFlow()

    init {
        viewModelScope.launch {
            // A null result skips the update, so the flow keeps 5.
            savedStateHandle.get<Int>("bikeGeneration")?.let { bikeGeneration ->
                _bikeGeneration.update { bikeGeneration }
            }
        }
    }
}
