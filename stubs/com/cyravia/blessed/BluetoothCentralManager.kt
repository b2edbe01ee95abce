// Stand-in for com.cyravia.blessed.BluetoothCentralManager (the BLE library is not served): scans for,
// connects to and disconnects from the simulated vehicles that SimulatedVehicles puts in range. It has
// only the members the project calls; callbacks come on the simulation thread.
package com.cyravia.blessed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.SystemClock
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluetoothCentralManager(private val context: Context) {
    private val peripherals = mutableMapOf<String, BluetoothPeripheral>()
    private var connectionStateCallback: (BluetoothPeripheral, ConnectionState) -> Unit = { _, _ -> }
    private var scanJob: Job? = null

    val isBluetoothEnabled: Boolean
        get() = SimulatedVehicles.bluetoothOn.value

    fun observeConnectionState(callback: (peripheral: BluetoothPeripheral, state: ConnectionState) -> Unit) {
        connectionStateCallback = callback
    }

    fun observeAdapterState(callback: (state: Int) -> Unit) {
        SimulatedVehicles.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            SimulatedVehicles.bluetoothOn.drop(1).collect { on ->
                callback(if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF)
            }
        }
    }

    fun scanForPeripheralsWithServices(
        serviceUUIDs: Array<UUID>,
        resultCallback: (BluetoothPeripheral, ScanResult) -> Unit,
        scanError: (ScanFailure) -> Unit
    ) = scan(resultCallback, scanError) { it.generation.serviceUuid in serviceUUIDs }

    fun scanForPeripheralsWithAddresses(
        peripheralAddresses: Array<String>,
        resultCallback: (BluetoothPeripheral, ScanResult) -> Unit,
        scanError: (ScanFailure) -> Unit
    ) = scan(resultCallback, scanError) { it.address in peripheralAddresses }

    /**
     * Reports each matching vehicle once while it stays in range, one advertising interval after the scan
     * starts or after it comes into range. A new scan replaces the running one.
     */
    private fun scan(
        resultCallback: (BluetoothPeripheral, ScanResult) -> Unit,
        scanError: (ScanFailure) -> Unit,
        matches: (SimulatedVehicle) -> Boolean
    ) {
        stopScan()
        if (!isBluetoothEnabled) {
            scanError(ScanFailure.INTERNAL_ERROR)
            return
        }
        scanJob = SimulatedVehicles.scope.launch {
            val reported = mutableSetOf<SimulatedVehicle>()
            SimulatedVehicles.inRange.collect { vehicles ->
                reported.retainAll(vehicles.toSet())
                for (vehicle in vehicles.filter { matches(it) && reported.add(it) }) {
                    delay(ADVERTISING_INTERVAL_MILLIS)
                    val device = context.getSystemService(BluetoothManager::class.java)?.adapter?.getRemoteDevice(vehicle.address)
                    resultCallback(
                        getPeripheral(vehicle.address),
                        ScanResult(device, null, vehicle.rssi, SystemClock.elapsedRealtimeNanos())
                    )
                }
            }
        }
    }

    fun stopScan() {
        scanJob?.cancel()
        scanJob = null
    }

    fun getPeripheral(peripheralAddress: String): BluetoothPeripheral = synchronized(peripherals) {
        peripherals.getOrPut(peripheralAddress) { BluetoothPeripheral(peripheralAddress, this) }
    }

    /**
     * Returns once connected and the services are discovered; waits while the vehicle is out of range.
     */
    suspend fun connectPeripheral(peripheral: BluetoothPeripheral) = peripheral.connect()

    /**
     * Returns once disconnected.
     */
    suspend fun cancelConnection(peripheral: BluetoothPeripheral) = peripheral.cancelConnection()

    /**
     * Keeps Android's pairing dialog in front on a real phone; simulated bonding shows no dialog.
     */
    fun startPairingPopupHack() {}

    internal suspend fun report(peripheral: BluetoothPeripheral, state: ConnectionState) =
        withContext(SimulatedVehicles.dispatcher) { connectionStateCallback(peripheral, state) }

    private companion object {
        const val ADVERTISING_INTERVAL_MILLIS = 30L
    }
}
