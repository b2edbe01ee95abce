// Stand-in support, not part of the BLE library: a simulated vehicle of one generation. It answers the
// CRLF-ended ASCII commands the app writes to its serial characteristic from the state it keeps
// (settings and EEPROM words, fault codes, versions, motor maps, model and colour, key fobs, firmware
// images), routes them to the component mirrored to, and serves the device information and BLE module
// update services, so the app runs without a vehicle.
package com.cyravia.blessed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SimulatedVehicle(val generation: Generation, val address: String, val name: String) {

    enum class Generation(service: String, tx: String, rx: String) {
        GEN4_V1("9ac586cc-3e7f-11e7-a919-92ebcb67fe33", GEN4_TX, GEN4_RX),
        GEN4_V2("175f8f23-a570-49bd-9627-815a6a27de2a", GEN4_TX, GEN4_RX),
        GEN5("331a36f5-2459-45ea-9d95-6142f0c4b307", "a73e9a10-628f-4494-a099-12efaf72258f", "a9da6040-0823-4995-94ec-9ce41ca28833");

        val serviceUuid: UUID = UUID.fromString(service)
        val txUuid: UUID = UUID.fromString(tx)
        val rxUuid: UUID = UUID.fromString(rx)
    }

    enum class Component { ECU, BMS, ICU, TCU, BLE }

    private val gen5 = generation == Generation.GEN5

    // What the vehicle keeps. EEPROM word 1 holds the ride settings, word 2 the motor controller versions.
    val eeprom = mutableMapOf(1 to if (gen5) 0x01800400L else 0x00000400L, 2 to 0x0203L)
    var features = if (gen5) 0x01C02BEBL else 0x00000B8BL
    val faultRegisters = IntArray(8)
    val faultRuntimes = IntArray(8)
    var runClockSeconds = 0x2A30L
    var neutral = true
    var speedKmh = 0
    var batteryPercent = 80
    var charging = false
    var dashboardFaultCode = 0
    var model = if (gen5) "GenX5" else ""
    var colour = "Blue"
    val motorTypes = mutableMapOf('F' to "BAC4000", 'R' to "BAC4000")
    /** Motor map words written since the last finalise, and those applied by it, for motor 1 (front) and 2 (rear). */
    val pendingMotorMaps = mapOf('1' to mutableMapOf<Int, Int>(), '2' to mutableMapOf())
    val appliedMotorMaps = mapOf('1' to mutableMapOf<Int, Int>(), '2' to mutableMapOf())
    val versions = mutableMapOf(
        Component.ECU to "U2.03.200", Component.BMS to "U3.00.000", Component.ICU to "Ver 1.02.003",
        Component.TCU to "Ver 2.01.005", Component.BLE to "BGX13P.1.2.2738-2738"
    )
    /** Firmware images whose upload ended with a matching size and CRC. */
    val installedImages = mutableMapOf<Component, ByteArray>()
    var bleModuleImage: ByteArray? = null
    var keyFobs = 0
    /** How long after a pairing request a key fob is pressed; null: nobody presses one. */
    var keyFobPressMillis: Long? = 200
    var pairingKeyFob = false
        private set
    var bonded = false
    var acceptsBonding = true
    /** Old BLE module firmware refuses the fast-ack write. */
    var fastAckSupported = true
    /** The next this many replies are garbled on the air. */
    var garbledReplies = 0
    /** The next this many firmware packets are damaged on the air, so the image's CRC fails. */
    var damagedPackets = 0
    var rssi = -60
    var connections = 0
        private set
    /** Command lines in the order received, and the components reset, for tests to read. */
    val received = CopyOnWriteArrayList<String>()
    val resets = CopyOnWriteArrayList<Component>()

    internal val advertising get() = advertisingState.value
    private val advertisingState = MutableStateFlow(true)
    @Volatile
    private var link: BluetoothPeripheral? = null
    private var mirror = Component.ECU
    private val lineBuffer = ByteArrayOutputStream()
    private var bootloader: Component? = null
    private val image = ByteArrayOutputStream()
    private var bleModuleUpload: ByteArrayOutputStream? = null
    private val inbox = Channel<ByteArray>(Channel.UNLIMITED)

    internal val services: List<BluetoothGattService> = listOf(
        service(
            generation.serviceUuid,
            generation.txUuid to (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
            generation.rxUuid to (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
        ),
        service(DEVICE_INFORMATION, FIRMWARE_REVISION to BluetoothGattCharacteristic.PROPERTY_READ),
        service(
            OTA_SERVICE,
            OTA_CONTROL to BluetoothGattCharacteristic.PROPERTY_WRITE,
            OTA_DATA to (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
        )
    )

    init {
        SimulatedVehicles.scope.launch { for (chunk in inbox) serialReceived(chunk) }
    }

    /** Drops the link, as when the vehicle leaves range or is switched off. */
    fun dropLink() {
        SimulatedVehicles.scope.launch { link?.linkLost() }
    }

    internal fun linkTo(peripheral: BluetoothPeripheral) {
        link?.let { old -> SimulatedVehicles.scope.launch { old.linkLost() } }
        link = peripheral
        mirror = Component.ECU
        lineBuffer.reset()
        bootloader = null
        connections++
    }

    internal fun unlink(peripheral: BluetoothPeripheral) {
        if (link == peripheral) link = null
    }

    internal fun receive(from: BluetoothPeripheral, characteristic: UUID, value: ByteArray) {
        if (from != link) return
        when (characteristic) {
            generation.txUuid -> if (!fastAckSupported) throw GattException(GattStatus.REQUEST_NOT_SUPPORTED)
            generation.rxUuid -> inbox.trySend(value)
            OTA_CONTROL -> SimulatedVehicles.scope.launch { bleModuleControl(value.firstOrNull()?.toInt()) }
            OTA_DATA -> SimulatedVehicles.scope.launch { bleModuleUpload?.write(value) }
        }
    }

    internal fun read(characteristic: UUID): ByteArray =
        if (characteristic == FIRMWARE_REVISION) versions.getValue(Component.BLE).toByteArray() else ByteArray(0)

    private suspend fun serialReceived(chunk: ByteArray) {
        // A Gen5 vehicle talks only to a bonded phone.
        if (gen5 && !bonded) return
        if (bootloader != null && chunk.size == PACKET_SIZE) return firmwarePacket(chunk)
        lineBuffer.write(chunk)
        while (true) {
            val bytes = lineBuffer.toByteArray()
            val end = (0 until bytes.size - 1).firstOrNull { bytes[it] == CR && bytes[it + 1] == LF } ?: return
            lineBuffer.reset()
            lineBuffer.write(bytes, end + 2, bytes.size - end - 2)
            line(bytes.copyOf(end))
        }
    }

    private suspend fun line(bytes: ByteArray) {
        val text = String(bytes, Charsets.ISO_8859_1)
        received += text
        if (bytes.contentEquals(RESET)) return reset()
        if (text == "%%%") {
            mirror = Component.ECU
            return reply("OK")
        }
        // The ICU echoes every line before it answers.
        if (mirror == Component.ICU) reply(text)
        when (mirror) {
            Component.ECU -> ecu(text)
            Component.ICU -> icu(text)
            else -> if (text == "VER") versions[mirror] else if (text == "IAPI") startBootloader(mirror) else "ERR"
        }?.let { reply(it) }
    }

    private fun ecu(text: String): String? {
        MIRRORS[text]?.let {
            mirror = it
            return "OK"
        }
        return when {
            text == "DSH" -> dashboard()
            text == "BMS" && gen5 -> "BMS" + battery()
            text == "FTL" -> hex(features, 8)
            text == "RUN" -> hex(runClockSeconds, 1)
            text == "VER" -> versions[Component.ECU]
            text == "FCLR" -> {
                faultRegisters.fill(0)
                faultRuntimes.fill(0)
                "OK"
            }
            text == "GETSMS" && gen5 -> "$model*$colour${"*".repeat(20)}".take(20)
            text.startsWith("SETSMS") && gen5 && text.length == 26 -> {
                val fields = text.drop(6).split("*")
                model = fields[0]
                colour = fields.getOrElse(1) { "" }
                "OK"
            }
            (text == "CMF" || text == "CMR") && gen5 -> motorTypes[text[2]]
            text == "IAPI" -> startBootloader(Component.ECU)
            else -> hexCommand(text)
        }
    }

    /**
     * Commands with a hex parameter and its checksum: reads and writes of EEPROM words, motor map writes,
     * fault code registers.
     */
    private fun hexCommand(text: String): String {
        val prefix = HEX_COMMANDS.firstOrNull { text.startsWith(it) } ?: return "ERR"
        val param = text.drop(prefix.length).dropLast(2)
        if (param.isEmpty() || param.any { it !in "0123456789ABCDEF" } || checksum(param) != text.takeLast(2)) return "ERR"
        val number = param.toLong(16)
        val word = (number shr 16).toInt()
        val address = (number and 0xFFFF).toInt()
        return when (prefix) {
            "MPP0" -> hex(eeprom[number.toInt()] ?: 0, 8)
            "MAP0" -> {
                eeprom[address] = ((eeprom[address] ?: 0) and 0xFFFF0000L) or word.toLong()
                "OK"
            }
            "STW" -> if (gen5) "OK".also { eeprom[1] = number } else "ERR"
            "FCR0" -> faultRegisters.getOrNull(number.toInt())?.let { hex(it.toLong() and 0xFFFFFFFFL, 8) } ?: "ERR"
            "FSR0" -> faultRuntimes.getOrNull(number.toInt())?.let { hex(it.toLong(), 8) } ?: "ERR"
            else -> {
                val motor = prefix.last()
                // Address 01FF with value 7FFF applies the words written since the last one.
                if (address == 0x01FF && word == 0x7FFF) {
                    appliedMotorMaps.getValue(motor).putAll(pendingMotorMaps.getValue(motor))
                    pendingMotorMaps.getValue(motor).clear()
                } else {
                    pendingMotorMaps.getValue(motor)[address] = word
                }
                "OK"
            }
        }
    }

    private fun icu(text: String): String? = when (text) {
        "VER" -> versions[Component.ICU]
        "RMS" -> {
            pairingKeyFob = true
            keyFobPressMillis?.let { wait ->
                SimulatedVehicles.scope.launch {
                    delay(wait)
                    if (pairingKeyFob) {
                        pairingKeyFob = false
                        keyFobs++
                        reply("OK")
                    }
                }
            }
            null
        }
        "RMC" -> "OK".also { pairingKeyFob = false }
        "IAPI" -> startBootloader(Component.ICU)
        else -> "ERR"
    }

    private fun startBootloader(component: Component): String {
        bootloader = component
        image.reset()
        return "^"
    }

    /**
     * A 132-byte packet: a 4-byte address (big-endian for the ICU, little-endian for the others) and 128
     * bytes of image, or FF FF FF FF, the image CRC and its size to end the upload.
     */
    private suspend fun firmwarePacket(packet: ByteArray) {
        val component = bootloader ?: return
        if (component == Component.ICU) notify(packet)
        fun field(offset: Int) = packet.copyOfRange(offset, offset + 4)
            .let { if (component == Component.ICU) it else it.reversedArray() }
            .fold(0) { value, byte -> (value shl 8) or (byte.toInt() and 0xFF) }
        if (field(0) == -1) {
            val data = image.toByteArray()
            val passed = field(8) == data.size && field(4) == crc(data)
            if (passed) installedImages[component] = data
            // An image made by the web-services stand-in starts with a line "<component> <version>".
            if (passed) VERSION_LINE.find(String(data, Charsets.ISO_8859_1))?.let { versions[component] = it.groupValues[1] }
            bootloader = null
            when (component) {
                Component.BMS -> reply(if (passed) "CRC's all Passed." else "CRC of Download FAILED!")
                Component.ICU -> reply(if (passed) "P" else "F")
                else -> {}
            }
        } else if (field(0) == image.size()) {
            if (damagedPackets > 0) packet[4] = (packet[4] + 1).toByte().also { damagedPackets-- }
            image.write(packet, 4, PACKET_SIZE - 4)
            reply("*")
        } else {
            reply("!")
        }
    }

    /**
     * Resets the component mirrored to: the reset is acknowledged, and after a reboot time the vehicle
     * drops the link while it restarts.
     */
    private suspend fun reset() {
        resets += mirror
        mirror = Component.ECU
        bootloader = null
        pairingKeyFob = false
        reply("OK")
        SimulatedVehicles.scope.launch {
            delay(REBOOT_MILLIS)
            restart()
        }
    }

    private suspend fun bleModuleControl(command: Int?) {
        when (command) {
            0 -> bleModuleUpload = ByteArrayOutputStream()
            3 -> {
                bleModuleImage = bleModuleUpload?.toByteArray()
                bleModuleUpload = null
                restart()
            }
        }
    }

    private suspend fun restart() {
        advertisingState.value = false
        link?.linkLost()
        delay(RESTART_MILLIS)
        advertisingState.value = true
    }

    private fun dashboard(): String {
        val telltales = (if (neutral) 0 else 1 shl 9) or (if (charging) 1 shl 14 else 0) or (if (dashboardFaultCode != 0) 1 shl 5 else 0)
        val speed = ceil(speedKmh / 0.0598).toInt()
        return "%04X%04X%02X%02X%02X%02X%02X%04X%04X%04X".format(
            telltales, speed, 0, batteryPercent, 0x30 + 25, 0x30 + 25, dashboardFaultCode, 0, 0, 0
        )
    }

    private fun battery(): String {
        val cell = 3300 + batteryPercent * 9
        val current = if (charging) 5.0f else -1.5f
        return "%02X%02X%04X%02X".format(0, 0, 8000, batteryPercent) + "%04X".format(cell).repeat(14) +
                "%04X%04X%04X%04X%04X".format(12000, 5000, 100, cell * 14, if (charging) 58000 else 0) +
                "%02X%02X%02X%02X".format((if (charging) 0x0A else 0) or (if (neutral) 0 else 0x10), 1, 1, 0x40) +
                "%08X%04X%08X".format(current.toRawBits(), 25, 100000)
    }

    private suspend fun reply(text: String) {
        val garbled = if (garbledReplies > 0) text.map { if (it.isDigit()) '~' else it }.joinToString("").also { garbledReplies-- } else text
        notify((garbled + "\r\n").toByteArray(Charsets.ISO_8859_1))
    }

    private suspend fun notify(bytes: ByteArray) {
        delay(REPLY_MILLIS)
        link?.notify(generation.txUuid, bytes)
    }

    private fun service(uuid: UUID, vararg characteristics: Pair<UUID, Int>) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            characteristics.forEach { (id, properties) -> addCharacteristic(BluetoothGattCharacteristic(id, properties, 0)) }
        }

    private companion object {
        const val GEN4_TX = "cacc07ff-ffff-4c48-8fae-a9ef71b75e26"
        const val GEN4_RX = "1cce1ea8-bd34-4813-a00a-c76e028fadcb"
        val DEVICE_INFORMATION: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        val FIRMWARE_REVISION: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
        val OTA_SERVICE: UUID = UUID.fromString("169B52A0-B7FD-40DA-998C-DD9238327E55")
        val OTA_CONTROL: UUID = UUID.fromString("902EE692-6EF9-48A8-A430-5212EEB3E5A2")
        val OTA_DATA: UUID = UUID.fromString("503A5D70-B443-466E-9AEB-C342802B184E")
        val MIRRORS = mapOf("MIRRP" to Component.BMS, "MIRRA" to Component.TCU, "MIRRL" to Component.ICU, "MIRRB" to Component.BLE)
        val HEX_COMMANDS = listOf("MPP0", "MAP0", "STW", "FCR0", "FSR0", "MTR1", "MTR2")
        val VERSION_LINE = Regex("^\\S+ (\\S+)\n")
        val RESET = byteArrayOf(0x52, 0x53, 0x54, 0xE5.toByte(), 0xE5.toByte(), 0xED.toByte(), 0xFE.toByte())
        const val CR = 13.toByte()
        const val LF = 10.toByte()
        const val PACKET_SIZE = 132
        const val REPLY_MILLIS = 20L
        const val REBOOT_MILLIS = 1000L
        const val RESTART_MILLIS = 300L

        fun hex(value: Long, digits: Int) = value.toString(16).uppercase().padStart(digits, '0')

        /** Low byte of the sum of the characters' codes, as two hex digits. */
        fun checksum(param: String) = hex(param.sumOf { it.code }.toLong() and 0xFF, 2)

        /** CRC-32 (reflected polynomial EDB88320) starting from 0, with no final inversion. */
        fun crc(data: ByteArray) = data.fold(0) { crc, byte ->
            (0 until 8).fold(crc xor (byte.toInt() and 0xFF)) { c, _ -> if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1 }
        }
    }
}
