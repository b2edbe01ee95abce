// Stand-in for com.cyravia.blessed.BluetoothPeripheral (the BLE library is not served): the phone's end
// of the link to one simulated vehicle, with only the members the project calls. Services and
// characteristics are android.bluetooth's own types, built by the simulated vehicle.
package com.cyravia.blessed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluetoothPeripheral internal constructor(
    val address: String,
    private val central: BluetoothCentralManager
) {
    /**
     * The vehicle met at the first connection; later connections wait for that same vehicle.
     */
    @Volatile
    private var vehicle: SimulatedVehicle? = null
    private val link = MutableStateFlow(ConnectionState.DISCONNECTED)
    private val notificationCallbacks = ConcurrentHashMap<UUID, (ByteArray) -> Unit>()
    private var bondStateCallback: (BondState) -> Unit = {}
    @Volatile
    private var bonding = false

    val name: String
        get() = (vehicle ?: SimulatedVehicles.inRange.value.find { it.address == address })?.name ?: ""

    val state: ConnectionState
        get() = link.value

    val bondState: BondState
        get() = when {
            bonding -> BondState.BONDING
            vehicle?.bonded == true -> BondState.BONDED
            else -> BondState.NONE
        }

    val services: List<BluetoothGattService>
        get() = vehicle?.services ?: emptyList()

    fun getCharacteristic(serviceUUID: UUID, characteristicUUID: UUID): BluetoothGattCharacteristic? =
        services.firstOrNull { it.uuid == serviceUUID }?.getCharacteristic(characteristicUUID)

    /**
     * A write on a dropped link is lost, as radio packets are; the vehicle may refuse it with a GattException.
     */
    suspend fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray, writeType: WriteType): ByteArray {
        if (link.value == ConnectionState.CONNECTED) {
            vehicle?.receive(this, characteristic.uuid, value.copyOf())
        }
        return value
    }

    suspend fun readCharacteristic(characteristic: BluetoothGattCharacteristic): ByteArray =
        vehicle?.read(characteristic.uuid) ?: ByteArray(0)

    suspend fun observe(characteristic: BluetoothGattCharacteristic, callback: (value: ByteArray) -> Unit): Boolean {
        notificationCallbacks[characteristic.uuid] = callback
        return true
    }

    suspend fun requestMtu(mtu: Int): Int = minOf(mtu, MAX_MTU)

    suspend fun requestConnectionPriority(priority: ConnectionPriority): Boolean = link.value == ConnectionState.CONNECTED

    fun observeBondState(callback: (BondState) -> Unit) {
        bondStateCallback = callback
    }

    /**
     * Starts bonding with the connected vehicle; the outcome comes to the bond state observer.
     */
    fun createBond(): Boolean {
        val bondingWith = vehicle ?: return false
        bonding = true
        SimulatedVehicles.scope.launch {
            bondStateCallback(BondState.BONDING)
            delay(BONDING_MILLIS)
            bondingWith.bonded = bondingWith.acceptsBonding
            bonding = false
            bondStateCallback(if (bondingWith.bonded) BondState.BONDED else BondState.BONDING_FAILED)
        }
        return true
    }

    /**
     * The adapter went off, so the link is gone.
     */
    fun disconnectWhenBluetoothOff() {
        SimulatedVehicles.scope.launch { linkLost() }
    }

    internal suspend fun connect() {
        if (!link.compareAndSet(ConnectionState.DISCONNECTED, ConnectionState.CONNECTING)) {
            // Another caller is connecting already: wait for its outcome.
            link.first { it == ConnectionState.CONNECTED || it == ConnectionState.DISCONNECTED }
            return
        }
        central.report(this, ConnectionState.CONNECTING)
        var found: SimulatedVehicle? = null
        while (found == null) {
            if (link.value != ConnectionState.CONNECTING) return
            found = SimulatedVehicles.inRange.value.find {
                it.address == address && (vehicle == null || it == vehicle) && it.advertising && SimulatedVehicles.bluetoothOn.value
            }
            if (found == null) delay(WAIT_MILLIS)
        }
        delay(CONNECTION_MILLIS)
        if (!link.compareAndSet(ConnectionState.CONNECTING, ConnectionState.CONNECTED)) return
        vehicle = found
        withContext(SimulatedVehicles.dispatcher) { found.linkTo(this@BluetoothPeripheral) }
        central.report(this, ConnectionState.CONNECTED)
    }

    internal suspend fun cancelConnection() {
        if (link.value == ConnectionState.DISCONNECTED) return
        link.value = ConnectionState.DISCONNECTING
        central.report(this, ConnectionState.DISCONNECTING)
        vehicle?.unlink(this)
        link.value = ConnectionState.DISCONNECTED
        central.report(this, ConnectionState.DISCONNECTED)
    }

    /**
     * The vehicle dropped the link (out of range, reset, Bluetooth off).
     */
    internal suspend fun linkLost() {
        if (link.value != ConnectionState.CONNECTED) return
        vehicle?.unlink(this)
        link.value = ConnectionState.DISCONNECTED
        central.report(this, ConnectionState.DISCONNECTED)
    }

    internal fun notify(characteristic: UUID, value: ByteArray) {
        if (link.value == ConnectionState.CONNECTED) notificationCallbacks[characteristic]?.invoke(value)
    }

    private companion object {
        const val MAX_MTU = 247
        const val CONNECTION_MILLIS = 20L
        const val WAIT_MILLIS = 50L
        const val BONDING_MILLIS = 100L
    }
}
