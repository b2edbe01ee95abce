/*
 * Streams a firmware image to a connected vehicle component and reports progress as a Flow of
 * FirmwareUpgradeProgress. beginFirmwareUpdate reads the file behind a Uri into a zero-filled
 * buffer, pads its length to 128-byte blocks and computes a CRC over that length. It then reacts
 * to each response chunk the component sends: start and next-packet requests get 132-byte packets
 * (a 4-byte address plus 128 data bytes), a final request gets a packet carrying the CRC and
 * length, and repeat requests resend the last packet. Pass replies, or the end packet for
 * components other than BMS and ICU, lead to resetModule and a run of applying percentages before
 * the flow stops; fail replies emit FAILED and throw. Address, last packet and echo count live
 * inside each collection, and multi-byte values go little-endian except for ICU, which takes them
 * big-endian.
 */
package com.dorrilin.commonandroid.repository.firmware

import android.content.Context
import android.net.Uri
import com.dorrilin.bleandroid.commands.v1.FirmwareUpdateCommand
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareUpdate
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ISystemReset
import com.dorrilin.commonandroid.utils.computeCrc
import com.dorrilin.commonandroid.utils.toHex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformWhile
import timber.log.Timber

/**
 * Holds only the context and the vehicle provider; all upload counters are local to the flow built
 * by beginFirmwareUpdate, so each collection of that flow starts from address zero with fresh
 * state.
 */
class FirmwareUpdateRepository(
    private val context: Context,
    private val connectedVehicleProvider: ConnectedVehicleProvider,
) : IFirmwareUpdateRepository {
    /**
     * Largest image size in bytes that the upload buffer is sized for, 256 * 1000 = 256000.
     */
    val RAW_DATA_SIZE = 256 * 1000
    /**
     * Each upload packet is a 4-byte value from intToByteArray followed by 128 data bytes, which
     * is why the address advances by PACKET_SIZE - 4 and file lengths are padded to multiples of
     * 128.
     */
    val PACKET_SIZE = 132

    /**
     * Writes the low size bytes of data, least significant first, then reverses them for ICU so
     * that component gets the most significant byte first; for example 384 (0x180) becomes 80 01
     * 00 00, or 00 00 01 80 for ICU.
     */
    private fun intToByteArray(
        data: Int,
        componentType: ComponentType,
        size: Int = 4,
    ): ByteArray {
        var bytes = ByteArray(size)
        for (i in 0 until size) {
            bytes[i] = (data.toLong() shr (i * 8)).toByte()
        }

        // Only ICU is special-cased; every other component keeps the little-endian order built
        // above.
        when (componentType) {
            ComponentType.ICU -> {
                bytes = bytes.reversedArray()
            }
            else -> {}
        }
        return bytes
    }

    // Compares a response with a command, also accepting the command followed by CR LF
    internal fun matching(
        bytes: ByteArray,
        header: ByteArray,
    ): Boolean =
        if (bytes.size == header.size) {
            // Equal lengths mean the response must match the command byte for byte.
            bytes.contentEquals(header)
        } else {
            // Any other length is compared with the command plus the two bytes 13 and 10, so a
            // response of any other size never matches.
            bytes.contentEquals(header + 13 + 10)
        }

    /**
     * Rounds the file length up to the next multiple of 128, adding a full block when it is already aligned.
     */
    private fun getFileLengthForCRC(b: ByteArray): Int = b.size + (128 - (b.size % 128))

    /**
     * Returns a cold flow: nothing is read or sent until it is collected, and the whole body,
     * including the nested collection of the component's responses, runs on Dispatchers.IO because
     * of the flowOn at the end.
     */
    override fun beginFirmwareUpdate(
        uri: Uri,
        componentType: ComponentType,
    ): Flow<FirmwareUpgradeProgress> =
        flow {
            // Progress starts from the FirmwareUpgradeProgress defaults and changes only through
            // copy, so each emitted value is a new object that carries forward the fields not set
            // at that step.
            var currentProgress =
                FirmwareUpgradeProgress()
            // Emitted before the file is read, so a collector receives one default value even when
            // the update later fails or no vehicle interface is available.
            emit(currentProgress)
            // Read the contents of the file into a ByteArray
            val fileInputStream = context.contentResolver.openInputStream(uri)

            // The whole file is read into memory at once; bytes is null when openInputStream
            // returns null.
            val bytes = fileInputStream?.readBytes()

            fileInputStream?.close()

            // Null when the connected vehicle has no IFirmwareUpdate interface; the let below is
            // then skipped and the flow completes after the first emission.
            val vehicleInterface =
                connectedVehicleProvider.getVehicleInterface(IFirmwareUpdate::class.java)

            // read bytes into a new array padded with zeros, one block longer than the largest file,
            // since getFileLengthForCRC pads a file whose length is a multiple of 128 by a whole block
            val rawData = ByteArray(RAW_DATA_SIZE + 128)
            // The URI must open, or !! throws and the flow fails. A file of more than RAW_DATA_SIZE
            // bytes may not fit, and then copyInto or the CRC read throws.
            bytes!!.copyInto(rawData)
            // Upload state shared by every response handled below: the next source offset in
            // rawData, the last packet for repeat requests, whether the final step has run, and
            // how many incoming bytes to drop after an upload.
            var currentFirmwareAddress = 0
            var previousPacket = ByteArray(PACKET_SIZE)
            var lastPacketSent = false
            var echoSizeToIgnore = 0

            // For a 300-byte file this gives 300 + (128 - 44) = 384; for a 256-byte file it gives
            // 256 + 128 = 384, one extra zero block.
            val firmwareDataSize =
                getFileLengthForCRC(
                    bytes,
                ) // firmware data being updated on the board - must be a multiple of packet size (-4) to be correct
            // The CRC covers firmwareDataSize bytes of rawData, so the zero padding past the file
            // is included; the same CRC and length are later written into the end packet.
            val crc = computeCrc(rawData, firmwareDataSize) // crc generated on the firmware data

            Timber.d("Firmware data size = $firmwareDataSize, bytesSize = ${bytes.size}, rawData size = ${rawData.size}, CRC = $crc")

            vehicleInterface?.let {
                // initiateFirmwareUpdate yields a flow of raw response chunks, or null, in which
                // case nothing is uploaded; transformWhile runs the body once per chunk and stops
                // collecting after the first chunk for which it returns false.
                vehicleInterface.initiateFirmwareUpdate(componentType)?.let { updateFirmwareFlow ->
                    updateFirmwareFlow.transformWhile { bytesIn ->
                        var bytesReceived = bytesIn

                        // A fresh array per response keeps previousPacket, which refers to the
                        // array sent last, from being overwritten before a repeat request arrives.
                        val packet = ByteArray(PACKET_SIZE)
                        Timber.d("Response size is ${bytesReceived.size}")
                        Timber.d("Response bytes are ${bytesReceived.contentToString()}")
                        Timber.d("Response hex is ${bytesReceived.toHex()}")
                        Timber.d("Response string is ${bytesReceived.decodeToString()}")

                        // Only ICU responses are trimmed: after each upload the first PACKET_SIZE
                        // incoming bytes are dropped, possibly across chunks; with 132 to drop, a
                        // 100-byte chunk is dropped whole leaving 32, and a following 40-byte
                        // chunk loses its first 32 bytes and keeps 8.
                        if (componentType == ComponentType.ICU) {
                            Timber.d("ICU echo size to ignore $echoSizeToIgnore")
                            if (echoSizeToIgnore > 0) {
                                // Check if the entire byte list should be ignored
                                if (echoSizeToIgnore >= bytesReceived.size) {
                                    echoSizeToIgnore -= bytesReceived.size
                                    // take(0) leaves an empty array, which is still passed to the
                                    // command matching below.
                                    bytesReceived = bytesReceived.take(0).toByteArray()

                                    Timber.d("ICU converted bytes ${bytesReceived.contentToString()}")
                                } else {
                                    // The end index works out to bytesReceived.size, so the
                                    // sublist is just the tail after the dropped bytes.
                                    val subList =
                                        bytesReceived.toList().subList(
                                            echoSizeToIgnore,
                                            echoSizeToIgnore + (bytesReceived.size - echoSizeToIgnore),
                                        )

                                    bytesReceived =
                                        subList.toByteArray()

                                    Timber.d("ICU converted bytes ${bytesReceived.contentToString()}")
                                    echoSizeToIgnore = 0
                                }
                            }
                        }

                        when {
                            // Either start request sets the address back to 0, so a repeated start
                            // request restarts the upload from the first block.
                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.START_PACKET_REQUEST,
                            ) ||
                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.START_PACKET_REQUEST2,
                            )
                            -> {
                                Timber.d("Creating start packet")
                                currentFirmwareAddress = 0
                                val progressPacketHeader =
                                    intToByteArray(currentFirmwareAddress, componentType)
                                progressPacketHeader.copyInto(packet)
                                // Copies rawData[0, 128) into the packet right after the 4-byte
                                // zero address.
                                rawData.copyInto(
                                    packet,
                                    progressPacketHeader.size,
                                    currentFirmwareAddress,
                                    PACKET_SIZE - progressPacketHeader.size,
                                )
                                // The address becomes 128, the offset the first middle packet
                                // copies from.
                                currentFirmwareAddress += PACKET_SIZE - progressPacketHeader.size
                                Timber.d("Sending initial packet")
                                previousPacket = packet
                                // Every upload sets the drop count to a full packet; only the ICU
                                // branch above reads it.
                                echoSizeToIgnore = PACKET_SIZE
                                vehicleInterface.uploadData(packet)
                                currentProgress =
                                    currentProgress.copy(
                                        progressPercentage =
                                            FirmwareUtils.calculatePercentage(
                                                currentFirmwareAddress,
                                                firmwareDataSize,
                                                componentType,
                                            ),
                                        status = FirmwareUpdateStatus.UPLOADING,
                                    )
                                emit(currentProgress)
                            }

                            // The same request asks for the next data packet until the address
                            // reaches firmwareDataSize, then for the end packet; since the padded
                            // size is a multiple of 128 and the address grows by 128, they meet
                            // exactly after the last block, so with 384 bytes the start packet and
                            // two middle packets carry the data and the third end request gets the
                            // end packet.
                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.END_PACKET_REQUEST,
                            )
                            -> {
                                if (currentFirmwareAddress >= firmwareDataSize) {
                                    Timber.d("Creating end packet")
                                    // End packet layout: bytes 0 to 3 are 0xFF, 4 to 7 the CRC, 8
                                    // to 11 the padded length, both in the component's byte order,
                                    // and the rest zero.
                                    packet.fill(0xFF.toByte(), 0, 4)
                                    intToByteArray(
                                        crc,
                                        componentType,
                                    ).copyInto(packet, 4)
                                    intToByteArray(firmwareDataSize, componentType).copyInto(
                                        packet,
                                        8,
                                    )
                                    packet.fill(0x00.toByte(), 12, PACKET_SIZE)
                                    Timber.d("Sending end packet")
                                    previousPacket = packet
                                    echoSizeToIgnore = PACKET_SIZE
                                    vehicleInterface.uploadData(packet)
                                    // BMS and ICU only report progress here and keep listening, as
                                    // their pass or fail reply is handled in a later branch; other
                                    // components are reset straight after the end packet.
                                    if (componentType == ComponentType.BMS ||
                                        componentType == ComponentType.ICU
                                    ) {
                                        currentProgress =
                                            currentProgress.copy(
                                                progressPercentage =
                                                    FirmwareUtils.calculatePercentage(
                                                        currentFirmwareAddress,
                                                        firmwareDataSize,
                                                        componentType,
                                                    ),
                                                status = FirmwareUpdateStatus.UPLOADING,
                                            )
                                        emit(currentProgress)
                                    } else {
                                        Timber.d("RESETTING ON LAST PACKET")
                                        // Applying is reported before the reset drops the link, as the
                                        // update screen takes a disconnect while applying for the reboot.
                                        emit(currentProgress.copy(progressPercentage = 0, status = FirmwareUpdateStatus.APPLYING))
                                        // reset system after end packet acknowledged
                                        resetModule(componentType)
                                        // The argument is 25 for ECU, 60 for TCU and -1 otherwise;
                                        // each value provideApplyingPercentage emits becomes an
                                        // APPLYING update, and the collect returns before
                                        // lastPacketSent is set.
                                        FirmwareUtils
                                            .provideApplyingPercentage(
                                                when (componentType) {
                                                    ComponentType.ECU -> 25
                                                    ComponentType.TCU -> 60
                                                    else -> -1
                                                },
                                            ).collect {
                                                currentProgress =
                                                    currentProgress.copy(
                                                        progressPercentage = it,
                                                        status = FirmwareUpdateStatus.APPLYING,
                                                    )
                                                emit(currentProgress)
                                            }
                                        // Makes the value returned at the end of this block false,
                                        // so collection of the response flow stops after this
                                        // chunk.
                                        lastPacketSent = true
                                    }
                                } else {
                                    Timber.d("Creating middle packet $currentFirmwareAddress  $firmwareDataSize")
                                    val progressPacketHeader =
                                        intToByteArray(currentFirmwareAddress, componentType)
                                    progressPacketHeader.copyInto(packet)
                                    // Copies rawData from the current address up to address + 128
                                    // (end exclusive) into the packet after the header.
                                    rawData.copyInto(
                                        packet,
                                        progressPacketHeader.size,
                                        currentFirmwareAddress,
                                        (currentFirmwareAddress + (PACKET_SIZE - progressPacketHeader.size)),
                                    )
                                    currentFirmwareAddress += PACKET_SIZE - progressPacketHeader.size
                                    Timber.d("Sending middle packet ${packet.joinToString()}")
                                    previousPacket = packet
                                    echoSizeToIgnore = PACKET_SIZE
                                    vehicleInterface.uploadData(packet)
                                    currentProgress =
                                        currentProgress.copy(
                                            progressPercentage =
                                                FirmwareUtils.calculatePercentage(
                                                    currentFirmwareAddress,
                                                    firmwareDataSize,
                                                    componentType,
                                                ),
                                            status = FirmwareUpdateStatus.UPLOADING,
                                        )
                                    emit(currentProgress)
                                }
                            }

                            // Resends the previous packet unchanged; address and progress stay as
                            // they were, so the next request continues after the resent block.
                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.BMS_REPEAT_PACKET_REQUEST,
                            )
                            -> {
                                Timber.d("Sending repeat packet ${previousPacket.joinToString("")}")
                                vehicleInterface.uploadData(previousPacket)
                            }

                            // BMS pass reply, expected after its end packet: report applying,
                            // reset the module, then run the applying percentages for argument 14.
                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.BMS_FIRMWARE_CRC_PASS,
                            )
                            -> {
                                // Applying is reported before the reset drops the link (see above).
                                emit(currentProgress.copy(progressPercentage = 0, status = FirmwareUpdateStatus.APPLYING))
                                // reset system after end packet acknowledged
                                resetModule(componentType)
                                FirmwareUtils
                                    .provideApplyingPercentage(
                                        14,
                                    ).collect {
                                        currentProgress =
                                            currentProgress.copy(
                                                progressPercentage = it,
                                                status = FirmwareUpdateStatus.APPLYING,
                                            )
                                        emit(currentProgress)
                                    }
                                // Once the applying percentages finish, status moves to AWAITING
                                // with the last percentage kept, and setting lastPacketSent ends
                                // the upload.
                                currentProgress =
                                    currentProgress.copy(
                                        status = FirmwareUpdateStatus.AWAITING,
                                    )
                                emit(currentProgress)
                                lastPacketSent = true
                            }

                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.BMS_FIRMWARE_CRC_FAIL,
                            )
                            -> {
                                // FAILED is emitted before throwing so the collector sees the
                                // status; the exception then ends this flow and propagates to the
                                // collector.
                                currentProgress =
                                    currentProgress.copy(
                                        status = FirmwareUpdateStatus.FAILED,
                                    )
                                emit(currentProgress)
                                throw(FirmwareUpdateFailedException("BMS update failed - try again."))
                            }

                            // The ICU pass reply follows the same steps as the BMS pass reply:
                            // applying, reset, percentages for argument 14, then AWAITING.
                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.ICU_FIRMWARE_UPDATE_PASS,
                            )
                            -> {
                                // Applying is reported before the reset drops the link (see above).
                                emit(currentProgress.copy(progressPercentage = 0, status = FirmwareUpdateStatus.APPLYING))
                                // reset system after end packet acknowledged
                                resetModule(componentType)
                                FirmwareUtils
                                    .provideApplyingPercentage(
                                        14,
                                    ).collect {
                                        currentProgress =
                                            currentProgress.copy(
                                                progressPercentage = it,
                                                status = FirmwareUpdateStatus.APPLYING,
                                            )
                                        emit(currentProgress)
                                    }
                                currentProgress =
                                    currentProgress.copy(
                                        status = FirmwareUpdateStatus.AWAITING,
                                    )
                                emit(currentProgress)
                                lastPacketSent = true
                            }

                            // The ICU fail reply, like the BMS one, emits FAILED and then throws
                            // to end the flow.
                            matching(
                                bytesReceived,
                                FirmwareUpdateCommand.ICU_FIRMWARE_UPDATE_FAIL,
                            )
                            -> {
                                currentProgress =
                                    currentProgress.copy(
                                        status = FirmwareUpdateStatus.FAILED,
                                    )
                                emit(currentProgress)
                                throw(FirmwareUpdateFailedException("ICU update failed - try again."))
                            }
                        }

                        val newProgress =
                            currentFirmwareAddress.toFloat() /
                                firmwareDataSize.toFloat()

                        Timber.d("Progress = $newProgress")

                        // Returns false only after a step that set lastPacketSent; every other
                        // response, including one that matches no command, keeps collection
                        // running.
                        !lastPacketSent
                    }.collect {
                        // Values emitted inside transformWhile are forwarded in order to this
                        // flow's collector.
                        emit(it)
                    }
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Resets the vehicle module associated with the specified [componentType].
     *
     * This function handles the task of resetting the appropriate component within the vehicle
     * interface by invoking the corresponding reset method based on the component type.
     * It ensures that the operation is performed on [Dispatchers.IO] for proper handling of I/O operations.
     *
     * @param componentType The type of vehicle module to be reset (e.g., BMS, ECU, TCU, ICU).
     *
     * @implNote This function utilizes [withContext] to switch to [Dispatchers.IO], ensuring that
     * the blocking operations are moved off the main thread.
     */
    internal suspend fun resetModule(componentType: ComponentType) =
        withContext(Dispatchers.IO) {
            // Looked up on every call; if the vehicle has no ISystemReset interface, each ?. call
            // below skips the reset.
            val systemResetInterface =
                connectedVehicleProvider.getVehicleInterface(ISystemReset::class.java)
            when (componentType) {
                ComponentType.BMS -> systemResetInterface?.resetBMS()
                ComponentType.ECU -> systemResetInterface?.resetECU()
                ComponentType.TCU -> systemResetInterface?.resetTCU()
                ComponentType.ICU -> systemResetInterface?.resetICU()
                // These types have no reset call, so nothing is sent; listing them with no else
                // branch makes the compiler flag any new ComponentType.
                ComponentType.MOTOR_CONFIG_FRONT,
                ComponentType.BLE,
                ComponentType.MOTOR_CONFIG_REAR,
                -> {}
            }
        }
}
