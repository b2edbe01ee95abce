/*
 * Drives key fob pairing for a settings screen and publishes its progress as a UIState flow.
 * onPairClick and onCancelClick launch coroutines in viewModelScope that call the IIcu pairing
 * flows, and each status change goes through updatePairingStatus, which turns the base class's
 * neutral monitoring on for Idle and Timeout and off for the other statuses. Both paths finish by
 * awaiting backToECU, and monitoring starts at construction to match the initial Idle status.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IIcu
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class KeyFobViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    data class UIState(
        val pairingStatus: PairingStatus = PairingStatus.Idle
    )

    /**
     * Pairing is the only status from which a cancel is accepted, and Cancelling tells the pairing
     * coroutine that a non-true result came from the user rather than a timeout.
     */
    enum class PairingStatus {
        Idle,
        Pairing,
        Cancelling,
        Success,
        Timeout
    }

    private val _uiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    init {
        startMonitoringForNeutral()
    }

    /**
     * Looks up the dashboard interface and suspends until its dashboard flow emits once; it
     * returns at once if no interface is available.
     */
    suspend fun backToECU() {
        val iDashboard = vehicleInterfaceProvider.getVehicleInterface(IDashboard::class.java)
        iDashboard?.dashboard?.first()
    }

    fun onCancelClick() {
        if (_uiState.value.pairingStatus == PairingStatus.Pairing) {
            // The ICU cancel runs in its own coroutine, so backToECU here does not wait for it,
            // and Idle may be set after backToECU returns.
            viewModelScope.launch {
                updatePairingStatus(PairingStatus.Cancelling)
                val iIcu = vehicleInterfaceProvider.getVehicleInterface(IIcu::class.java)
                iIcu?.let {
                    // Cancel on the ICU and reset to idle in its own coroutine
                    viewModelScope.launch {
                        it.cancelPairing().first()
                        updatePairingStatus(PairingStatus.Idle)
                    }
                }
                backToECU()
            }
        }
    }

    fun onPairClick() {
        if (_uiState.value.pairingStatus == PairingStatus.Pairing) {
            Timber.tag("KeyFob").w("Tried to start key fob pairing during an existing pairing")
            return
        }
        // Pairing proceeds only when bikeInNeutral is exactly false, so a null value also stops it
        // here.
        if (bikeInNeutral.value != false) {
            Timber.tag("KeyFob").w("Tried to start key fob pairing while in neutral")
            return
        }

        vehicleInterfaceProvider.getVehicleInterface(
            IIcu::class.java
        )?.let { icu ->
            viewModelScope.launch {
                updatePairingStatus(PairingStatus.Pairing)
                // Suspends until startPairing emits once; any value other than true, null
                // included, counts as a failure.
                val pairingResult = icu.startPairing().first()
                // A failure seen while Cancelling is left to onCancelClick, which resets the
                // status to Idle; any other failure is treated as a timeout.
                if (pairingResult == true) {
                    updatePairingStatus(PairingStatus.Success)
                } else if (_uiState.value.pairingStatus != PairingStatus.Cancelling) {
                    // Send a cancel if we are here because of a timeout
                    icu.cancelPairing().first()
                    updatePairingStatus(PairingStatus.Timeout)
                }
                backToECU()
            }
        }
    }

    /**
     * Neutral monitoring is switched before the new status is published, so, for example, Timeout
     * restarts monitoring before observers see Timeout.
     */
    private suspend fun updatePairingStatus(state: PairingStatus) {
        when (state) {
            PairingStatus.Idle, PairingStatus.Timeout -> {
                startMonitoringForNeutral()
            }
            else -> {
                stopMonitoringForNeutral()
            }
        }
        _uiState.update { it.copy(pairingStatus = state) }
    }
}
