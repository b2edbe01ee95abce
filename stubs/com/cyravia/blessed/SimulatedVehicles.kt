// Stand-in support, not part of the BLE library: chooses which simulated vehicles are in range of the
// phone and whether its Bluetooth is on. Tests (and an app run without a vehicle) set it; the app's own
// code never reads it, only the stand-in BluetoothCentralManager and BluetoothPeripheral do.
package com.cyravia.blessed

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object SimulatedVehicles {
    /**
     * All simulated radio events (callbacks, replies, bonding) run one after another on this thread,
     * as the real stack delivers them on one thread.
     */
    internal val dispatcher = Executors.newSingleThreadExecutor { Thread(it, "simulated-vehicles").apply { isDaemon = true } }
        .asCoroutineDispatcher()
    internal val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val _inRange = MutableStateFlow(
        listOf(
            SimulatedVehicle(SimulatedVehicle.Generation.GEN4_V1, "0C:1A:5C:00:00:41", "Sim Gen4 v1"),
            SimulatedVehicle(SimulatedVehicle.Generation.GEN4_V2, "0C:1A:5C:00:00:42", "Sim Gen4 v2"),
            SimulatedVehicle(SimulatedVehicle.Generation.GEN5, "0C:1A:5C:00:00:51", "Sim Gen5"),
        )
    )
    val inRange: StateFlow<List<SimulatedVehicle>> = _inRange

    val bluetoothOn = MutableStateFlow(true)

    /**
     * Puts exactly these vehicles in range; a vehicle that leaves range loses its link.
     */
    fun setInRange(vararg vehicles: SimulatedVehicle) {
        val left = _inRange.value - vehicles.toSet()
        _inRange.value = vehicles.toList()
        left.forEach { it.dropLink() }
    }
}
