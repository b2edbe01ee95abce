/*
 * Holds a settings state as a read-only StateFlow of UIState. The state starts from fixed
 * defaults, and only the units are replaced once the stored preference is read. Shared settings
 * behaviour comes from SettingsBaseViewModel, which gets the same BLE and vehicle-interface
 * dependencies.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.learner

import androidx.lifecycle.viewModelScope

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LearnerViewModel @Inject constructor(
    private val prefDataStoreRepository: PrefDataStoreRepository,
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    /**
     * These defaults stand until something copies over them: the speeds start at 30 and 50, and
     * the units stay Metric until the init read finishes.
     */
    data class UIState(
        val learnerSpeed: Float = 30f,
        val normalMaxSpeed: Float = 50f,
        val appUnits: Constants.AppUnits = Constants.AppUnits.Metric
    )

    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    init {
        /**
         * Runs once per instance on viewModelScope and takes only the first stored units value, so
         * later preference changes are not reflected here.
         */
        viewModelScope.launch {
            _uiState.update {
                val appUnits = prefDataStoreRepository.getAppUnits().first()
                it.copy(
                    appUnits = appUnits
                )
            }
        }
    }
}
