/*
 * Exposes battery readings for a settings screen as a read-only StateFlow of an immutable UIState,
 * which starts at its defaults. getBatteryInfo watches the BLE connection state filtered to
 * Connected, and on a Connected value it enters an endless loop that reads the latest dashboard
 * and BMS snapshot each second and copies its fields into that state. Nothing is polled unless
 * something collects getBatteryInfo. Since the loop never returns, onEach never finishes, so later
 * connection-state values wait until the collecting coroutine is cancelled.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import com.dorrilin.bleandroid.models.CellVoltages
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class BatteryViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    private val _uiState: MutableStateFlow<UIState> = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    // Once connected, polls the dashboard and BMS once per second
    val getBatteryInfo: Flow<BleComms.ConnectionState> = bleComms.connectionState
        .connectedOnly()
        .onEach {
            // The loop only ends when the collecting coroutine is cancelled, which delay responds
            // to.
            while (true) {
                // When there is no dashboard interface or no snapshot flow, bms is null and this
                // pass only waits; first() suspends until the snapshot flow yields a value.
                val bms = vehicleInterfaceProvider.getVehicleInterface(IDashboard::class.java)
                    ?.dashboardWithBMSIfAvailable?.first()
                if (bms != null) {
                    // The dashboard and BMS parts are applied separately, so if one is missing its
                    // fields keep their values from an earlier pass.
                    bms.dashboard?.let { dashboard ->
                        _uiState.update { _uiState.value.copy(chargePercentage = dashboard.batteryPercentageRounded()) }
                    }

                    bms.bms?.let { bms ->
                        _uiState.update {
                            _uiState.value.copy(
                                isCharging = bms.bmsStatus.chargeActive,
                                temperature = bms.packTemperature.toShort(),
                                voltage = bms.packVoltage,
                                current = bms.bmsCurrent,
                                biasVoltage = bms.biasRailVoltage,
                                railVoltage_5V = bms.railVoltage_5V,
                                railVoltage_12V = bms.railVoltage_12V,
                                chargerOutputVoltage = bms.chargerVoltage,
                                cellVoltages = bms.cellVoltages,
                            )
                        }
                    }
                }

                // One second between polls, counted after the work, so each cycle takes slightly
                // longer than 1000 ms.
                delay(1000)
            }
        }

    data class UIState(
        val chargePercentage: Int = 0,
        val isCharging: Boolean = false,
        val temperature: Short = 0,
        val voltage: Int = 0,
        val current: Float = 0F,
        val biasVoltage: Int = 0,
        val railVoltage_5V: Int = 0,
        val railVoltage_12V: Int = 0,
        val chargerOutputVoltage: Int = 0,
        val cellVoltages: CellVoltages = CellVoltages(),
    ) {
        /**
         * The spread between the highest and lowest cell readings; for cells 3650, 3700 and 3620
         * it is 3700 - 3620 = 80.
         */
        val maxCellImbalance: Int
            get() = if (cellVoltages.cells.isEmpty()) {
                // An empty list must be caught first because maxOf and minOf throw on empty
                // collections.
                0
            } else {
                cellVoltages.cells.maxOf { it.toInt() } - cellVoltages.cells.minOf { it.toInt() }
            }
    }
}
