/*
 * Turns the vehicle's fault codes into alert cards and lets the user clear them. faultsState
 * restarts on each connection-state emission and, while connected, reads the fault code list every
 * 30 seconds, expands and filters it, and passes the cards to updateFaults. updateFaults edits the
 * one SnapshotStateList held in uiState in place. onActionClick clears the codes on the vehicle
 * and empties the cards on success.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFaultCode
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult
import com.dorrilin.commonandroid.repository.faultcode.FaultCodeRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class AlertsViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val faultCodeRepository: FaultCodeRepository,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    /**
     * copy() keeps the same faultCards list instance, so card changes reach the UI by mutating
     * that list, not by emitting a new state.
     */
    data class UIState(
        val faultCards: SnapshotStateList<CardItem> = mutableStateListOf(),
        val faultsLoaded: Boolean = false,
    )

    // Card Data
    data class CardItem(
        val faultCode: String = "",
        val faultDesc: String = "",
        val runtimeSecs: Int = 0,
        val isSevere: Boolean = false
    )

    private val _uiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    // Polls the fault codes every 30 seconds while connected
    val faultsState: Flow<BleComms.ConnectionState> = bleComms.connectionState.transformLatest { state ->
        val faultCodeInterface =
            vehicleInterfaceProvider.getVehicleInterface(IFaultCode::class.java)
        /**
         * state is fixed for each emission, so this loop keeps polling until the next emission
         * cancels it.
         */
        while (state == BleComms.ConnectionState.Connected) {
            // firstOrNull reads one snapshot of the codes, and a null interface skips the update.
            // Both sorts are stable, so cards end up by runtime descending, ties by code, and
            // distinctBy keeps the longest runtime: A/100, A/300, B/300 becomes A/300, B/300.
            faultCodeInterface?.faultCodes?.firstOrNull()?.let { faultCodeIds ->
                faultCodeIds
                    .mapNotNull {
                        // Codes the repository cannot expand are dropped.
                        faultCodeRepository.expandFaultCode(faultCode = it)
                    }
                    .filter { it.visibleInApp }
                    .map { faultCode ->
                        CardItem(
                            faultCode = faultCode.displayCode,
                            faultDesc = faultCode.displayText,
                            runtimeSecs = faultCode.runtimeSecs,
                            isSevere = faultCode.displayCode.startsWith("F")
                        )
                    }
                    .sortedBy { it.faultCode }
                    .sortedByDescending { it.runtimeSecs }
                    .distinctBy { it.faultCode } // Keep one card per fault code
                    .let { updateFaults(it) }
            }
            // The delay is where a new connection-state emission cancels this loop.
            delay(30_000L)
        }
    }

    //
    // CLEAR CODES
    //

    suspend fun onActionClick(): ActionResult {
        // Stays false if the interface is null or the flow ends without a value.
        var result = ActionResult(success = false)
        vehicleInterfaceProvider.getVehicleInterface(IFaultCode::class.java)
            ?.clearFaultCodes()
            ?.take(1)
            ?.collect { success ->
                result = ActionResult(success = success ?: false)
            }
        if (result.success) updateFaults(emptyList())
        return result
    }

    //
    // UPDATE FAULTS
    //

    private fun updateFaults(faults: List<CardItem>) {
        val faultCards = _uiState.value.faultCards
        // Equality covers every CardItem field, so a card whose runtime changed is removed here
        // and re-added below.
        faultCards.removeAll { !faults.contains(it) }
        // faultsLoaded becomes true even when the list is empty.
        _uiState.update {
            _uiState.value.copy(
                faultsLoaded = true
            )
        }
        // Equal sizes are taken to mean no card is missing.
        if (faultCards.size == faults.size) return
        // Inserts each missing card at its index, keeping survivors in order: cards A, C with
        // faults A, B, C inserts B at index 1.
        faults.forEachIndexed { index, item ->
            if (index >= faultCards.size || faultCards[index] != item) {
                faultCards.add(index, item)
            }
        }
    }
}
