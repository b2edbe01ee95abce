package com.dorrilin.commonandroid.repository.firmware

import com.cyravia.blessed.SimulatedVehicle.Component
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.core.Constants.FirmwareFlavour
import com.dorrilin.commonandroid.di.RepositoryModule
import com.dorrilin.commonandroid.network.firmwareapi.responses.MotorControllerFirmwareType
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Firmware downloaded from the web-services stand-in and flashed to a simulated vehicle. */
class FirmwareUpdaterTest : SimulatedVehicleTest() {
    private val context = RuntimeEnvironment.getApplication()
    private val downloads = StandIn.module.provideFirmwareDownloadRepository(context, StandIn.firmwareApiClient)
    private val updater by lazy { RepositoryModule().provideFirmwareUpdater(context, provider) }

    /**
     * Downloads every file in the catalogue's first emission, so getLatestFilename can find a
     * local copy afterwards.
     */
    private fun downloaded() = runBlocking { downloads.downloadFirmwares(downloads.getFirmwareInfos().first()) }

    /**
     * toList waits for the flow to complete, so the result holds every progress update.
     * withTimeout throws if the flow takes longer than 60 s, and errors from the updater reach the
     * caller.
     */
    private fun update(uri: android.net.Uri, component: ComponentType) =
        runBlocking { withTimeout(60_000) { updater.updateFirmware(uri, component).toList() } }

    @Test
    fun bmsImageIsUploadedCheckedAndApplied() {
        val vehicle = connected(GEN5)
        downloaded()
        // single() requires exactly one latest BMS file for Gen5 ANZ.
        val uri = runBlocking { downloads.getLatestFilename(VehicleType.Gen5, FirmwareFlavour.ANZ, ComponentType.BMS) }.single()
        val image = File(uri.path!!).readBytes()

        val progress = update(uri, ComponentType.BMS)
        // Compares only the first image.size bytes, because the vehicle's stored image can be
        // longer than the file.
        assertArrayEquals(image, vehicle.installedImages.getValue(Component.BMS).copyOf(image.size))
        // Among the upload updates, the highest progress must reach 100.
        assertEquals(100, progress.filter { it.status == FirmwareUpdateStatus.UPLOADING }.maxOf { it.progressPercentage })
        assertEquals(FirmwareUpdateStatus.AWAITING, progress.last().status)
        assertEquals(listOf(Component.BMS), vehicle.resets)
    }

    @Test
    fun aBmsImageAsLongAsTheBufferStartsUploading() {
        connected(GEN5)
        // A 256 000-byte image whose bytes run 0 to 250 and then repeat.
        val image = File(context.filesDir, "bms.bin").apply { writeBytes(ByteArray(256_000) { (it % 251).toByte() }) }

        // The image's CRC, over its length padded by a whole block, comes before the first packet.
        runBlocking {
            // first() returns once an UPLOADING update arrives and cancels the rest, so only the
            // start of the upload is checked.
            withTimeout(60_000) { updater.updateFirmware(android.net.Uri.fromFile(image), ComponentType.BMS).first { it.status == FirmwareUpdateStatus.UPLOADING } }
        }
    }

    @Test
    fun bleModuleImageIsWrittenInPackets() {
        val vehicle = connected(GEN5)
        downloaded()
        val uri = runBlocking { downloads.getLatestFilename(VehicleType.Gen5, FirmwareFlavour.US, ComponentType.BLE) }.single()
        val image = File(uri.path!!).readBytes()

        val progress = update(uri, ComponentType.BLE)
        // bleModuleImage is null until something is written; only its first image.size bytes are
        // compared.
        assertArrayEquals(image, vehicle.bleModuleImage!!.copyOf(image.size))
        assertEquals(FirmwareUpdateStatus.APPLYING to 100, progress.last().let { it.status to it.progressPercentage })
    }

    @Test
    fun aBleModuleImageOfWholePacketsIsWrittenWithoutAnExtraPacket() {
        val vehicle = connected(GEN5)
        // 488 bytes, exactly two 244-byte packets. The whole stored image is compared without
        // copyOf, so any extra packet would fail the assertion.
        val image = File(context.filesDir, "ble.bin").apply { writeBytes(ByteArray(2 * 244) { it.toByte() }) }

        update(android.net.Uri.fromFile(image), ComponentType.BLE)
        assertArrayEquals(image.readBytes(), vehicle.bleModuleImage)
    }

    @Test
    fun icuImageIsUploadedAndTheIcuReset() {
        val vehicle = connected(GEN5)
        downloaded()
        val uri = runBlocking { downloads.getLatestFilename(VehicleType.Gen5, FirmwareFlavour.ANZ, ComponentType.ICU) }.single()

        update(uri, ComponentType.ICU)
        // After an ICU update, the ICU is the only component reset.
        assertEquals(listOf(Component.ICU), vehicle.resets)
    }

    @Test
    fun motorConfigurationWordsAreWritten() {
        val vehicle = connected(GEN5)
        downloaded()
        val uri = runBlocking {
            // The result is keyed by position and its values are nullable, hence getValue("Front")
            // and the !!.
            downloads.getLatestMotorConfig(VehicleType.Gen5, FirmwareFlavour.ANZ, mapOf("Front" to MotorControllerFirmwareType.BAC800))
        }.getValue("Front")!!

        val progress = update(uri, ComponentType.MOTOR_CONFIG_FRONT)
        // Reads every Address and Value pair from the XML; on repeated addresses, associate keeps
        // the last value.
        val words = Regex("<Address>(\\d+)</Address><Value>(\\d+)</Value>").findAll(File(uri.path!!).readText())
            .associate { it.groupValues[1].toInt() to it.groupValues[2].toInt() }
        assertEquals(16, words.size)
        // The vehicle's pending map for the front controller, stored under '1', must match the
        // file's pairs exactly.
        assertEquals(words, vehicle.pendingMotorMaps.getValue('1'))
        assertEquals(FirmwareUpdateStatus.APPLYING to 100, progress.last().let { it.status to it.progressPercentage })
    }

    @Test
    fun aMotorConfigurationThatCannotBeWrittenFails() {
        val config = File(context.filesDir, "config.xml").apply {
            // A valid file with a single parameter, value 5 at address 16.
            writeText("<ArrayOfSerializableParameter><SerializableParameter><Address>16</Address><Value>5</Value></SerializableParameter></ArrayOfSerializableParameter>")
        }
        // With no vehicle connected, there is no motor controller to write to.
        assertThrows(FirmwareUpdateFailedException::class.java) { update(android.net.Uri.fromFile(config), ComponentType.MOTOR_CONFIG_FRONT) }

        connected(GEN5)
        // The Address element is closed by </Value>, so the file cannot be parsed and the update
        // fails even with a vehicle connected.
        config.writeText("<ArrayOfSerializableParameter><SerializableParameter><Address>16</Value></SerializableParameter></ArrayOfSerializableParameter>")
        assertThrows(FirmwareUpdateFailedException::class.java) { update(android.net.Uri.fromFile(config), ComponentType.MOTOR_CONFIG_FRONT) }
    }
}
