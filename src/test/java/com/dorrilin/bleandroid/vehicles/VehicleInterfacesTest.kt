/*
 * Exercises each vehicle interface against simulated Gen4 and Gen5 vehicles, checking both the
 * values returned and what the simulated vehicle received, stored or applied. Each test connects,
 * fetches an interface with vehicleInterface and calls it; most calls give values read with get(),
 * while resets and firmware transfers run under runBlocking. The firmware test builds its own
 * block framing and CRC through littleEndian and crc.
 */
package com.dorrilin.bleandroid.vehicles

import com.cyravia.blessed.SimulatedVehicle.Component
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN4_V1
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN4_V2
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.models.MotorVersions
import com.dorrilin.bleandroid.models.RunClock
import com.dorrilin.bleandroid.models.StoredFaultCode
import com.dorrilin.bleandroid.models.Version
import com.dorrilin.bleandroid.repository.BleComms.ConnectionState
import com.dorrilin.bleandroid.utils.toUUID
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IBLEFirmwareUpdate
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IBms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFaultCode
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareUpdate
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareVersion
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFtl
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IIcu
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IModelColour
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IMotorController
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IRunClock
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ISystemReset
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ITcu
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleSettings
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VehicleInterfacesTest : SimulatedVehicleTest() {

    @Test
    fun dashboardWithTheBatteryOnGen5Only() {
        // On Gen4 the dashboard comes without battery data, so bms is null.
        connected(GEN4_V1) { speedKmh = 25; neutral = false; batteryPercent = 64 }
        val gen4 = vehicleInterface<IDashboard>().dashboardWithBMSIfAvailable.get()!!
        assertEquals(listOf(25, 64, 25), gen4.dashboard!!.let { listOf(it.speed, it.batteryPercentage, it.frontMotorTemperature) })
        assertFalse(gen4.dashboard!!.neutral)
        assertNull(gen4.bms)

        connected(GEN5) { charging = true }
        // On Gen5 the dashboard and BMS reply come together, the same dashboard is kept as
        // lastDashboard, and pack voltage equals the sum of the fourteen cells.
        val gen5 = vehicleInterface<IDashboard>().dashboardWithBMSIfAvailable.get()!!
        assertTrue(gen5.dashboard!!.telltales.chargeActive)
        assertEquals(gen5.dashboard, vehicleInterface<IDashboard>().lastDashboard)
        assertEquals(80, gen5.bms!!.chargePercentage)
        assertTrue(gen5.bms!!.bmsStatus.chargeActive)
        assertEquals(14, gen5.bms!!.cellVoltages.cells.size)
        assertEquals(gen5.bms!!.cellVoltages.cells.sum(), gen5.bms!!.packVoltage)
    }

    @Test
    fun settingsChangeIsReadBackAfterReconnecting() {
        // Gen4 writes the low 16 bits (MAP0), Gen5 the whole word (STW).
        for ((generation, newSettings) in listOf(GEN4_V2 to 0x401L, GEN5 to 0x01000060L)) {
            val vehicle = connected(generation)
            val settings = vehicleInterface<IVehicleSettings>()
            // The settings read returns the vehicle's EEPROM word 1 as eight upper-case hex
            // digits, hence %08X.
            assertEquals("%08X".format(vehicle.eeprom[1]), settings.settings.get()!!.rawHexString)
            assertEquals("OK", settings.setSettings(newSettings).get()!!.settingsResponse.trim())

            // The value is read back over a fresh connection; only the Gen5 value has learner mode
            // enabled.
            runBlocking { bleComms.disconnect() }
            bleComms.connectToExistingPeripheral()
            awaitState(ConnectionState.Connected)
            val readBack = vehicleInterface<IVehicleSettings>().settings.get()!!
            assertEquals("%08X".format(newSettings), readBack.rawHexString)
            assertEquals(generation == GEN5, readBack.vehicleSettings.learnerModeEnabled)
        }
    }

    @Test
    fun aDashboardPollOnAClockAheadOfTheVehicleLeavesTheSettingsWriteItsOwnReply() {
        connected(GEN4_V1)
        // The settings hub polls from its composition, whose clock a test moves ahead of the vehicle.
        val clock = TestCoroutineScheduler()
        // Advancing that scheduler to idle runs the dashboard poll as far as the test clock allows
        // before the settings write, which must still read back OK.
        CoroutineScope(StandardTestDispatcher(clock)).launch { vehicleInterface<IDashboard>().dashboard.first() }
        clock.advanceUntilIdle()
        assertEquals("OK", vehicleInterface<IVehicleSettings>().setSettings(0x3).get()?.settingsResponse?.trim())
    }

    @Test
    fun versionsOfEachComponentThroughTheMirror() {
        val vehicle = connected(GEN5)
        val firmware = vehicleInterface<IFirmwareVersion>()
        assertEquals(Version("U2.03.200"), firmware.ecuFWVersion)
        assertEquals(Version("U2.03.200"), firmware.firmwareVersion.get())
        assertEquals(Version("U3.00.000"), vehicleInterface<IBms>().bmsVersion.get())
        assertEquals(Version("1.02.003"), vehicleInterface<IIcu>().icuVersion.get())
        assertEquals(Version("2.01.005"), vehicleInterface<ITcu>().tcuVersion.get())
        assertEquals(Version("1.2.2738"), firmware.bleFirmwareVersion.get())
        // Each mirrored read is MIRR plus a target, then VER, then %%% to leave: BMS (P), ICU (L)
        // and TCU (A) in that order, with nothing written after the last exit.
        assertEquals(
            listOf("MIRRP", "VER", "%%%", "MIRRL", "VER", "%%%", "MIRRA", "VER", "%%%"),
            vehicle.received.dropWhile { it != "MIRRP" }
        )
    }

    @Test
    fun features() {
        val ftl = connected(GEN5).let { vehicleInterface<IFtl>().features.get()!! }
        assertEquals("01C02BEB", ftl.rawHexString)
        assertTrue(ftl.features.regenControlAvailable && ftl.features.runClockAvailable)
    }

    @Test
    fun storedFaultCodesAreReadAndCleared() {
        val vehicle = connected {
            // Register 0's low word 0x0005 splits into two codes that share its 3600 runtime.
            faultRegisters[0] = 0x00010005; faultRuntimes[0] = 3600
            faultRegisters[3] = 0x00051234; faultRuntimes[3] = 60
        }
        val faults = vehicleInterface<IFaultCode>()
        assertEquals(
            listOf(StoredFaultCode(0x00010001, 3600), StoredFaultCode(0x00010004, 3600), StoredFaultCode(0x00051234, 60)),
            faults.faultCodes.get()
        )
        // Runtimes are read only for registers holding a code, the FSR parameter matching register
        // numbers 0 and 3.
        assertEquals(listOf("FSR00000C0", "FSR00003C3"), vehicle.received.filter { it.startsWith("FSR") })
        assertEquals(true, faults.clearFaultCodes().get())
        assertEquals(emptyList<StoredFaultCode>(), faults.faultCodes.get())
    }

    @Test
    fun runClock() {
        connected { runClockSeconds = 7_200 }
        assertEquals(RunClock(7_200), vehicleInterface<IRunClock>().runClock.get())
    }

    @Test
    fun keyFobPairingStartAndCancel() {
        val vehicle = connected()
        val icu = vehicleInterface<IIcu>()
        // Starting pairing adds a key fob; cancelling takes the vehicle out of pairing mode.
        assertEquals(true, icu.startPairing().get())
        assertEquals(1, vehicle.keyFobs)
        assertEquals(true, icu.cancelPairing().get())
        assertFalse(vehicle.pairingKeyFob)
    }

    @Test
    fun motorControllerTypesVersionsAndMaps() {
        val vehicle = connected(GEN5) { motorTypes['R'] = "BAC8000" }
        val motors = vehicleInterface<IMotorController>()
        assertEquals(MotorType.BAC4000, motors.getMotorControllerTypeFront().get())
        assertEquals(MotorType.BAC8000, motors.getMotorControllerTypeRear().get())
        assertEquals(MotorVersions(2, 3), motors.getMotorControllerVersions().get())
        assertEquals(true, motors.setMotorControllerVersions(MotorVersions(4, 5)).get())
        // Versions (4, 5) become EEPROM word 2 = 0x0405, one byte per number, as
        // WriteEEPROMCommand(2, 0x020A) does in the command tests.
        assertEquals(0x0405L, vehicle.eeprom[2])

        assertEquals(true, motors.writeMotorMap(ComponentType.MOTOR_CONFIG_FRONT, 0x10, 0x1234).get())
        assertEquals(true, motors.finaliseConfig(ComponentType.MOTOR_CONFIG_FRONT).get())
        // After finaliseConfig the front map appears under motor '1'; a non-motor component such
        // as ECU is refused with false.
        assertEquals(mapOf(0x10 to 0x1234), vehicle.appliedMotorMaps['1'])
        assertEquals(false, motors.writeMotorMap(ComponentType.ECU, 0x10, 1).get())

        connected(GEN4_V1)
        assertEquals(MotorType.BAC800, vehicleInterface<IMotorController>().getMotorControllerTypeRear().get())
    }

    @Test
    fun resetsDropTheLinkAndTheAppReconnects() {
        val vehicle = connected()
        val reset = vehicleInterface<ISystemReset>()
        // A quick ECU reset drops the link at once; the app reconnects on its own, allowed up to
        // fifteen seconds.
        runBlocking { reset.resetECUQuick() }
        assertEquals(ConnectionState.NotConnected, bleComms.connectionState.value)
        awaitUntil(15_000) { vehicle.connections == 2 && bleComms.connectionState.value == ConnectionState.Connected }

        runBlocking { vehicleInterface<ISystemReset>().resetTCU() }
        // The TCU reset also drops the link, and the vehicle records both resets in order.
        assertEquals(listOf(Component.ECU, Component.TCU), vehicle.resets)
        assertEquals(ConnectionState.NotConnected, bleComms.connectionState.value)
    }

    @Test
    fun firmwareUploadToTheBmsOverTheEcuLink() {
        val vehicle = connected()
        val image = ByteArray(256) { (it * 3).toByte() }
        val update = vehicleInterface<IFirmwareUpdate>()
        runBlocking {
            withTimeout(5_000) {
                var address = 0
                // Replies arrive as a flow of byte chunks; each ^ or * asks for the next 132-byte
                // block, and takeWhile ends collection when the CRC-passed message arrives.
                update.initiateFirmwareUpdate(ComponentType.BMS).takeWhile { bytes ->
                    val token = bytes.decodeToString().trim()
                    if (token == "^" || token == "*") {
                        update.uploadData(
                            if (address < image.size) littleEndian(address) + image.copyOfRange(address, address + 128)
                            else byteArrayOf(-1, -1, -1, -1) + littleEndian(crc(image)) + littleEndian(image.size) + ByteArray(120)
                        )
                        // The address also advances past the trailer, so a further request would
                        // send the trailer again.
                        address += 128
                    }
                    token != "CRC's all Passed."
                }.collect()
            }
        }
        assertArrayEquals(image, vehicle.installedImages[Component.BMS])
    }

    @Test
    fun bleModuleUpdate() {
        val vehicle = connected(GEN5)
        val service = "169B52A0-B7FD-40DA-998C-DD9238327E55".toUUID()
        val control = "902EE692-6EF9-48A8-A430-5212EEB3E5A2".toUUID()
        // 488 bytes go as two 244-byte writes to the data characteristic, between initialize and
        // finish calls on the control characteristic.
        val image = ByteArray(488) { (it * 7).toByte() }
        val update = vehicleInterface<IBLEFirmwareUpdate>()
        runBlocking {
            update.initializeBLEUpdate(service, control)
            (0 until image.size step 244).forEach {
                update.writeBLEFirmwareData(service, "503A5D70-B443-466E-9AEB-C342802B184E".toUUID(), image.copyOfRange(it, it + 244), false)
            }
            update.finishBLEUpdate(service, control)
        }
        awaitUntil { vehicle.bleModuleImage != null }
        assertArrayEquals(image, vehicle.bleModuleImage)
        assertNotEquals(ConnectionState.Connected, bleComms.connectionState.value)
    }

    @Test
    fun modelAndColourAreReadWhileConnectingAndUpdatedFromTheServer() {
        val vehicle = connected(GEN5)
        assertEquals(ModelColour("GenX5", "Blue"), vehicleInterface<IModelColour>().lastModelColour)
        // The server update for this address writes the new colour to the vehicle.
        runBlocking { provider.updateModelColour(vehicle.address, ModelColour("GenX5", "Red")) }
        assertEquals("Red", vehicle.colour)

        connected(GEN5) { model = "Duty" }
        // A Duty model makes the vehicle type Duty even on GEN5 hardware.
        assertTrue(provider.isDuty)
        assertEquals(VehicleType.Duty, provider.getVehicleType())
    }

    /**
     * Least-significant byte first: 128 gives 0x80, 0, 0, 0.
     */
    private fun littleEndian(value: Int) = ByteArray(4) { (value shr (8 * it)).toByte() }

    /**
     * The CRC-32 the bootloaders check: reflected polynomial EDB88320, starting from 0.
     */
    private fun crc(data: ByteArray) = data.fold(0) { crc, byte ->
        (0 until 8).fold(crc xor (byte.toInt() and 0xFF)) { c, _ -> if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1 }
    }
}
