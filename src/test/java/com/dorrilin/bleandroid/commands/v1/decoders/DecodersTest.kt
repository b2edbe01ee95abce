/*
 * Feeds fixed reply strings to each response decoder and checks the decoded models, including what
 * each decoder does with short, malformed or out-of-range input. Fields can be traced byte by byte
 * from the hex literals.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.R
import com.dorrilin.bleandroid.commands.v1.BLEVersionCommand
import com.dorrilin.bleandroid.models.BmsStatus
import com.dorrilin.bleandroid.models.CellVoltages
import com.dorrilin.bleandroid.models.Dashboard
import com.dorrilin.bleandroid.models.DischargeTrips
import com.dorrilin.bleandroid.models.Features
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.models.MotorVersions
import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.bleandroid.models.RunClock
import com.dorrilin.bleandroid.models.StoredFaultCode
import com.dorrilin.bleandroid.models.Telltales
import com.dorrilin.bleandroid.models.Version
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DecodersTest {

    @Test
    fun dashboardReplyAndShortReply() {
        // Temperatures carry an offset of 48: byte 0x50 (80) decodes to 32 and 0x30 (48) to 0, and
        // error byte 0x21 picks fault_code_desc_21.
        assertEquals(
            Dashboard(
                Telltales(lampLeft = true, lampCharge = true, stateRun = true), neutral = false, speed = 5,
                motivePower = 50, batteryPercentage = 85, frontMotorTemperature = 32, rearMotorTemperature = 0,
                rawErrorCode = 0x21, decodedErrorCode = R.string.fault_code_desc_21, yaw = 1, pitch = 2, roll = 65535
            ),
            DashboardResponseDecoder.fromHexString("02030064325550302100010002FFFF\r\n")
        )
        // A four-character reply still decodes: missing bytes read as zero, so both motor
        // temperatures become 0 - 48 = -48.
        assertEquals(Dashboard(Telltales(lampLeft = true), neutral = true, frontMotorTemperature = -48, rearMotorTemperature = -48),
            DashboardResponseDecoder.fromHexString("0001\r\n"))
        // Codes 10..1F have no description
        assertNull(DashboardResponseDecoder.fromHexString("000000000000303015").decodedErrorCode)
    }

    @Test
    fun bmsReplyAndShortReply() {
        val cells = "0E11" + "0E10".repeat(13)
        // After the BMS prefix: discharge trips 0x05 (two bits set), charge trips 0x02, capacity
        // 0x1F40 = 8000, charge 0x50 = 80, fourteen cells (0x0E11 = 3601, then 0x0E10 = 3600),
        // rails 1200, 500 and 100, pack 0xC350 = 50000, charger 0, status 0x12, console id 3,
        // console status 0x01, bq status 0x40, current 0x3FC00000 as IEEE-754 float bits = 1.5,
        // temperature 0xFFF6 as signed 16 bits = -10, and count 0x186A0 = 100000.
        val bms = BmsResponseDecoder.fromHexString(
            "BMS" + "05" + "02" + "1F40" + "50" + cells + "04B0" + "01F4" + "0064" + "C350" + "0000" +
                "12" + "03" + "01" + "40" + "3FC00000" + "FFF6" + "000186A0" + "\r\n"
        )
        assertEquals(DischargeTrips(overCurrentP1Trip = true, shortCircuitTrip = true), bms.dischargeTrips)
        assertTrue(bms.chargeTrips.overVoltageP1Trip)
        assertEquals(listOf(8000, 80, 1200, 500, 100, 50000, 0, 3), with(bms) {
            listOf(batteryCapacity, chargePercentage, railVoltage_12V, railVoltage_5V, biasRailVoltage, packVoltage, chargerVoltage, consoleId)
        })
        assertEquals(CellVoltages(listOf(3601) + List(13) { 3600 }), bms.cellVoltages)
        assertEquals(BmsStatus(chargeActive = true, keyOn = true), bms.bmsStatus)
        assertTrue(bms.consoleStatus.consolePresent && bms.bqStatus.columbCountingReady)
        assertEquals(1.5f, bms.bmsCurrent)
        assertEquals((-10).toShort(), bms.packTemperature)
        assertEquals(100000, bms.totalColumnbCount)

        // A reply cut after the discharge-trips byte still decodes that byte; every later field,
        // all fourteen cells included, falls back to zero.
        val short = BmsResponseDecoder.fromHexString("BMS05")
        assertTrue(short.dischargeTrips.shortCircuitTrip)
        assertEquals(CellVoltages(List(14) { 0 }), short.cellVoltages)
        assertEquals(0, short.packVoltage)
    }

    @Test
    fun settingsAndFeatures() {
        // The raw hex is kept without the CR LF, and a non-hex reply gives default VehicleSettings
        // rather than an error.
        val settings = SettingsGetResponseDecoder.fromHexString("0180040D\r\n")
        assertEquals("0180040D", settings.rawHexString)
        with(settings.vehicleSettings) {
            assertTrue(regenCoastDisable && offRoadEnabled && telematicsEnabled && !learnerModeEnabled)
            assertEquals(PowerOutput.Normal, powerOutput)
            // With regen control available, coast-disable gives Off, and the same settings with it
            // cleared give Max.
            assertEquals(RegenerativeBraking.Off, getRegenerativeBraking(regenControlAvailable = true))
            assertEquals(RegenerativeBraking.Max, copy(regenCoastDisable = false).getRegenerativeBraking(true))
        }
        assertEquals(com.dorrilin.bleandroid.models.VehicleSettings(), SettingsGetResponseDecoder.fromHexString("garbage").vehicleSettings)

        val ftl = FtlResponseDecoder.fromHexString("00800A03\r\n")
        assertEquals("00800A03", ftl.rawHexString)
        assertEquals(
            Features(regenCoastAvailable = true, regenBrakeAvailable = true, rearMotorFitted = true,
                runClockAvailable = true, regenControlAvailable = true),
            ftl.features
        )
    }

    @Test
    fun storedAndRuntimeFaultCodes() {
        // Group 0x0001's low word 0x0005 splits into one code per set bit, 0x0001 and 0x0004,
        // while 0x00051234 is returned whole.
        assertEquals(
            listOf(StoredFaultCode(0x00010001), StoredFaultCode(0x00010004)),
            FaultCodeRegisterResponseDecoder.fromHexString("00010005\r\n")
        )
        assertEquals(listOf(StoredFaultCode(0x00051234)), FaultCodeRegisterResponseDecoder.fromHexString("00051234"))
        // empty, below the validity mask, above Int range, short
        listOf("00000000", "0000FFFF", "80000000", "1234").forEach {
            assertEquals(emptyList<StoredFaultCode>(), FaultCodeRegisterResponseDecoder.fromHexString(it))
        }
        // 0x0E10 = 3600; the runtime needs all eight hex digits, and the four-digit form gives 0
        // rather than failing.
        assertEquals(3600, FaultCodeRuntimeResponseDecoder.fromHexString("00000E10\r\n"))
        assertEquals(0, FaultCodeRuntimeResponseDecoder.fromHexString("0E10"))
    }

    @Test
    fun runClockMotorTypesAndVersions() {
        // The run-clock decoder reads three digits (0xE10 = 3600) but throws on non-hex input.
        assertEquals(RunClock(3600), RunResponseDecoder.fromHexString("E10\r\n"))
        assertTrue(runCatching { RunResponseDecoder.fromHexString("xyz") }.isFailure)

        // Motor type names match case-sensitively, so lowercase falls to ERR.
        assertEquals(MotorType.BAC855, MotorTypeResponseDecoder.fromString("BAC855\r\n"))
        assertEquals(MotorType.ERR, MotorTypeResponseDecoder.fromString("bac855"))

        assertEquals(MotorVersions(2, 10), MotorVersionsResponseDecoder.fromHexString("0000020A\r\n"))
        assertNull(MotorVersionsResponseDecoder.fromHexString("020A"))

        // The version is taken after the module prefix up to '-'; only one number after the prefix
        // gives null.
        assertEquals(Version("1.2.2738"), BLEVersionCommand().translateResponse("BGX13P.1.2.2738-x"))
        assertNull(BLEVersionCommand().translateResponse("BGX13P.1"))
    }
}
