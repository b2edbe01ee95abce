/*
 * Drives BleComms against simulated vehicles to check its connection lifecycle: scanning, the
 * connect sequence, loss and recovery of the link, auto connect, Bluetooth power changes, Gen5
 * bonding and app backgrounding. Vehicles are put in or out of range through SimulatedVehicles,
 * and each test waits on connectionState before checking what the vehicle received and how many
 * connections it counted.
 */
package com.dorrilin.bleandroid.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN4_V1
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN4_V2
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.bleandroid.models.RunClock
import com.dorrilin.bleandroid.repository.BleComms.ConnectionState
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IRunClock
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BleCommsTest : SimulatedVehicleTest() {

    @Test
    fun manualScanListsTheVehiclesInRangeAndAnAddressScanFindsOne() {
        val gen4 = vehicle(GEN4_V1)
        val gen5 = vehicle(GEN5)
        SimulatedVehicles.setInRange(gen4, gen5)
        bleComms.startScanning(manualScan = true)
        // A manual scan lists every vehicle in range; the wait is for both to appear within two
        // seconds.
        val found = runBlocking { withTimeout(2_000) { bleComms.discoveredDevices.first { it.size == 2 } } }
        val gen5Found = found.single { it.address == gen5.address }
        // The VMS reference is UB- followed by the last five letters or digits of the address, so
        // separators are dropped before counting.
        assertEquals("UB-" + gen5.address.filter { it.isLetterOrDigit() }.takeLast(5), gen5Found.vmsReference)
        assertEquals(gen5.name, gen5Found.nickname)

        // A vehicle that left range is not listed by the next scan.
        SimulatedVehicles.setInRange(gen5)
        bleComms.startScanning(manualScan = true)
        // The pause lets the second scan finish; the list must be rebuilt, not carried over from
        // the first scan.
        Thread.sleep(300)
        assertEquals(listOf(gen5.address), bleComms.discoveredDevices.value.map { it.address })

        // Found by an address scan under auto connect, the vehicle is the one being connected to.
        bleComms.startScanning(addressFilter = gen5.address)
        awaitState(ConnectionState.Connecting)
        bleComms.stopScanning()
    }

    @Test
    fun connectScansFirstAndReachesConnectedOnlyAfterTheSettingsCheck() {
        val vehicle = vehicle(GEN4_V2)
        val states = mutableListOf<ConnectionState>()
        runBlocking {
            // Collected on Dispatchers.IO so every state is recorded on another thread while this
            // runBlocking body waits.
            val recorder = launch(kotlinx.coroutines.Dispatchers.IO) { bleComms.connectionState.collect { states += it } }
            bleComms.connectPeripheral(vehicle.address)
            // With an initial scan and the vehicle out of range, connecting first reports
            // VehicleUnavailable; bringing it into range lets the same attempt continue.
            awaitState(ConnectionState.VehicleUnavailable)
            SimulatedVehicles.setInRange(vehicle)
            awaitState(ConnectionState.Connected)
            recorder.cancel()
        }
        // Connected is reached only after the settings read MPP00001C1 and then VER, with no other
        // command written before it.
        assertEquals(listOf("MPP00001C1", "VER"), vehicle.received)
        assertEquals(listOf(ConnectionState.Connecting, ConnectionState.Connected), states.takeLast(2))
        assertEquals(VehicleType.Gen4_v2, provider.getVehicleType())
        assertEquals(VehicleType.Gen4_v2, bleComms.getGenerationForConnectedDevice()?.toVehicleType())
        assertEquals(vehicle.address, bleComms.getMacAddressForConnectedDevice())
        assertFalse(provider.isGen5())
    }

    @Test
    fun garbageSettingsReplyDropsTheLinkAndConnectsAgain() {
        // One garbled settings reply makes BleComms drop the link and connect again, so the
        // settings read is sent twice before VER.
        val vehicle = connected { garbledReplies = 1 }
        assertEquals(2, vehicle.connections)
        assertEquals(listOf("MPP00001C1", "MPP00001C1", "VER"), vehicle.received)
    }

    @Test
    fun disconnectAndReconnect() {
        val vehicle = connected()
        runBlocking { bleComms.disconnect() }
        assertEquals(ConnectionState.NotConnected, bleComms.connectionState.value)
        assertEquals(com.cyravia.blessed.ConnectionState.DISCONNECTED, bleComms.getCurrentPeripheral()!!.state)

        // Reconnects to the peripheral still held after disconnect; the vehicle counts a second
        // connection.
        bleComms.connectToExistingPeripheral()
        awaitState(ConnectionState.Connected)
        assertEquals(2, vehicle.connections)
    }

    @Test
    fun autoConnectReconnectsALostLinkAndWithoutItTheVehicleIsOnlyFound() {
        val vehicle = connected()
        // Taking every vehicle out of range loses the link, and with auto connect on BleComms
        // returns to Connecting on its own.
        SimulatedVehicles.setInRange()
        awaitState(ConnectionState.Connecting)
        SimulatedVehicles.setInRange(vehicle)
        awaitState(ConnectionState.Connected)
        assertEquals(2, vehicle.connections)

        bleComms.setAutoConnect(false)
        vehicle.dropLink()
        awaitState(ConnectionState.NotConnected)
        // The pause shows no reconnect is attempted with auto connect off: the count stays at two.
        Thread.sleep(300)
        assertEquals(2, vehicle.connections)

        bleComms.setAutoConnect(true)
        bleComms.autoScan()
        awaitUntil { vehicle.connections == 3 && bleComms.connectionState.value == ConnectionState.Connected }
    }

    @Test
    fun aVehicleThatLeavesRangeAndComesBackIsFoundAgain() {
        val vehicle = connected()
        bleComms.setAutoConnect(false)
        SimulatedVehicles.setInRange()
        awaitState(ConnectionState.VehicleUnavailable)
        SimulatedVehicles.setInRange(vehicle)
        // With auto connect off, a vehicle back in range is reported as NotConnected rather than
        // connected to.
        awaitState(ConnectionState.NotConnected)
    }

    @Test
    fun bluetoothOffAndOn() {
        val vehicle = connected()
        SimulatedVehicles.bluetoothOn.value = false
        // Bluetooth off reports BluetoothDisabled and disconnects the peripheral; turning it on
        // reconnects, counted as a second connection.
        awaitState(ConnectionState.BluetoothDisabled)
        awaitUntil { bleComms.getCurrentPeripheral()!!.state == com.cyravia.blessed.ConnectionState.DISCONNECTED }

        SimulatedVehicles.bluetoothOn.value = true
        awaitState(ConnectionState.Connected)
        assertEquals(2, vehicle.connections)
    }

    @Test
    fun gen5BondsBeforeItAnswers() {
        // An unbonded Gen5 ends bonded after two connections, so bonding costs one reconnect.
        val vehicle = connected(GEN5) { bonded = false }
        assertTrue(vehicle.bonded)
        assertEquals(2, vehicle.connections)
        assertTrue(provider.isGen5())
        assertEquals(VehicleType.Gen5, provider.getVehicleType())
    }

    @Test
    fun gen5BondingFailureIsReported() {
        vehicle(GEN5) { acceptsBonding = false }.let {
            SimulatedVehicles.setInRange(it)
            bleComms.connectPeripheral(it.address, performInitialScan = false)
        }
        // A refused bond is reported on the pairingError channel, and the BLE-reset channel stays
        // empty.
        assertEquals("Bonding failed", runBlocking { withTimeout(10_000) { bleComms.pairingError.receive() } })
        assertTrue(bleComms.vehicleBleResetRequired.isEmpty)
    }

    @Test
    fun gen5WithOldBleFirmwareAsksForABleResetWhenBondingFails() {
        val vehicle = vehicle(GEN5) { acceptsBonding = false; fastAckSupported = false }
        SimulatedVehicles.setInRange(vehicle)
        bleComms.connectPeripheral(vehicle.address, performInitialScan = false)
        // With fastAckSupported also off, the refusal goes to vehicleBleResetRequired instead, the
        // state becomes UnableToConnect with that reason, and pairingError stays empty.
        assertTrue(runBlocking { withTimeout(10_000) { bleComms.vehicleBleResetRequired.receive() } })
        awaitState(ConnectionState.UnableToConnect("BLE reset required"))
        assertTrue(bleComms.pairingError.isEmpty)
    }

    @Test
    fun inTheBackgroundTheLinkIsKeptForAWhileButNoCommandIsWrittenUntilTheAppReturns() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Resuming first makes the later ON_PAUSE a move out of the foreground.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val vehicle = connected()
        val runClock = vehicleInterface<IRunClock>()

        // The link is dropped only after three minutes in the background.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        // While paused, a run-clock request returns null and nothing beyond the connect-time
        // commands is written, yet the link stays Connected.
        assertNull(runClock.runClock.get())
        assertEquals(ConnectionState.Connected, bleComms.connectionState.value)
        assertEquals(listOf("MPP00001C1", "VER"), vehicle.received)

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // After resuming, the same interface answers over the original connection.
        assertEquals(RunClock(vehicle.runClockSeconds), runClock.runClock.get())
        assertEquals(1, vehicle.connections)
    }
}
