/*
 * Mirrors a vehicle's offRoadEnabled setting as a choice between two bike modes and lets the user
 * change it. On each connection, vmsModeMonitorState reads the settings into currentBikeMode.
 * selectBikeMode only changes selectedBikeMode, and onVMSModeApplyClick writes that choice back.
 * Both the read and the write stop neutral monitoring first and restart it afterwards.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.bleandroid.models.toBitSetLong
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleSettings
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class VMSModeViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    /**
     * This is a cold flow, so it only does anything while something collects it. Until then,
     * currentBikeMode stays null.
     */
    val vmsModeMonitorState = bleComms.connectionState
        .filter { it == BleComms.ConnectionState.Connected }
        .onEach {
            // Initialise the current bike mode from the VehicleSettings blob on every (re)connection
            val settingsInterface = vehicleInterfaceProvider.getVehicleInterface(IVehicleSettings::class.java)
            // Monitoring is stopped before the settings are read. It is restarted below even when
            // the interface or the settings turn out to be null.
            stopMonitoringForNeutral()
            val settings = settingsInterface?.settings?.first()
            settings?.vehicleSettings?.let { vehicleSettings ->
                val vmsBikeMode = when(vehicleSettings.offRoadEnabled) {
                    true -> VMSBikeMode.Work
                    false -> VMSBikeMode.Adventure
                }
                _uiState.update {
                    it.copy(
                        currentBikeMode = vmsBikeMode
                    )
                }
            }
            startMonitoringForNeutral()
        }

    override fun onSuccessfulCompletion() {
    }

    /**
     * Reports success only when the write response, trimmed, is "OK" or empty. A missing
     * interface, null settings or a null response all fall through to a failed ActionResult.
     */
    suspend fun onVMSModeApplyClick(): ActionResult {
        stopMonitoringForNeutral()
        val vehicleSettings = vehicleInterfaceProvider.getVehicleInterface(IVehicleSettings::class.java)
        val actionResult = vehicleSettings?.let { interfaceSettings ->
            val settings = interfaceSettings.settings.first()
            settings?.vehicleSettings?.let { stateVehicleSettings ->
                val offRoadEnabled = when(uiState.value.selectedBikeMode) {
                    VMSBikeMode.Work -> true
                    VMSBikeMode.Adventure -> false
                }
                // Only offRoadEnabled changes, so every other field is written back exactly as it
                // was just read.
                interfaceSettings.setSettings(settings = stateVehicleSettings.copy(offRoadEnabled = offRoadEnabled).toBitSetLong())
                    .first()?.let { settingsSetResponse ->
                        when(settingsSetResponse.settingsResponse.trim()) {
                            "OK", "" -> {
                                // The current mode follows the selection only after a successful
                                // write, so it shows the last confirmed value.
                                _uiState.update {
                                    it.copy(
                                        currentBikeMode = it.selectedBikeMode
                                    )
                                }
                                ActionResult(success = true)
                            }
                            else -> { ActionResult(success = false) }
                        }
                    }
            }
        }
        startMonitoringForNeutral()
        return actionResult ?: ActionResult(success = false)
    }

    /**
     * Nothing is sent to the vehicle until onVMSModeApplyClick runs.
     */
    fun selectBikeMode(bikeMode: VMSBikeMode) {
        _uiState.update {
            it.copy(
                selectedBikeMode = bikeMode
            )
        }
    }

    /**
     * The selection defaults to Adventure, but currentBikeMode stays null until a connection
     * supplies the real value.
     */
    data class UIState(
        val state: VMSModeState = VMSModeState.Idle,
        val currentBikeMode: VMSBikeMode? = null,
        val selectedBikeMode: VMSBikeMode = VMSBikeMode.Adventure,
    )

    enum class VMSModeState {
        Idle
    }

    enum class VMSBikeMode {
        Work, Adventure
    }
}
