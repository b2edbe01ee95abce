/*
 * Streams a BLE firmware upload as progress snapshots. The cold flow reads the whole file from the
 * URI, finds the connected vehicle's BLE update interface and initializes the update on the
 * control characteristic. It then writes the image to the data characteristic in fixed-size
 * packets, finishes the update and reports an applying phase. Each step emits a copied
 * FirmwareUpgradeProgress, and the work runs on Dispatchers.IO once the flow is collected.
 */
package com.dorrilin.commonandroid.repository.firmware

import android.content.Context
import android.net.Uri

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.utils.toUUID
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IBLEFirmwareUpdate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BLEFirmwareUpdateRepository(
    private val context: Context,
    private val connectedVehicleProvider: ConnectedVehicleProvider
): IFirmwareUpdateRepository {

    private val OTAServiceID = "169B52A0-B7FD-40DA-998C-DD9238327E55"
    private val OTA_CONTROL_CHARACTERISTIC_UUID = "902EE692-6EF9-48A8-A430-5212EEB3E5A2"
    private val OTA_DATA_CHARACTERISTIC = "503A5D70-B443-466E-9AEB-C342802B184E"

    /**
     * Bytes per data write; every packet, the final one included, is exactly this long.
     */
    private val PACKET_SIZE = 244

    override fun beginFirmwareUpdate(
        uri: Uri,
        componentType: ComponentType
    ): Flow<FirmwareUpgradeProgress> {
        return flow {
            var firmwareUpdateProgress = FirmwareUpgradeProgress()

            emit(firmwareUpdateProgress)

            val inputStream = context.contentResolver.openInputStream(uri)
            val data = inputStream?.readBytes()
            inputStream?.close()

            // Throwing here ends the flow with FirmwareUpdateFailedException reaching the
            // collector, before any initialization is sent.
            val bleFirmwareUpdate = connectedVehicleProvider.getVehicleInterface(IBLEFirmwareUpdate::class.java)
                ?: throw FirmwareUpdateFailedException("No connected vehicle supports BLE firmware update")

            //initialize BLE update
            bleFirmwareUpdate.initializeBLEUpdate(OTAServiceID.toUUID(), OTA_CONTROL_CHARACTERISTIC_UUID.toUUID())

            //Write data
            var progressPacket = 0
            // Offsets step by 244, so a 1000-byte image gives packets starting at 0, 244, 488, 732
            // and 976.
            for (i in 0 until data!!.size step PACKET_SIZE) {
                val batch: ByteArray
                if (i + PACKET_SIZE <= data.size) {
                    batch = data.copyOfRange(i, i + PACKET_SIZE)
                    progressPacket = i
                } else {
                    //pad the final packet with zeros up to the packet size
                    val remaining = data.copyOfRange(i, data.size)
                    // For a 1000-byte image, the last packet holds 24 data bytes followed by 220
                    // zero bytes.
                    val padding = ByteArray(PACKET_SIZE - (data.size - i))
                    // This equals data.size, so the final packet reports full progress, while
                    // earlier packets report their start offset.
                    progressPacket = data.size - i + i
                    batch = remaining + padding
                }

                //every eighth packet closes a group
                val isLastInGroup = ((i / PACKET_SIZE) and 7) == 7

                // Packets at index 7, 15, 23 and so on are flagged as closing a group of eight.
                bleFirmwareUpdate.writeBLEFirmwareData(OTAServiceID.toUUID(), OTA_DATA_CHARACTERISTIC.toUUID(), batch, isLastInGroup)

                firmwareUpdateProgress = firmwareUpdateProgress.copy(
                    progressPercentage = FirmwareUtils.calculatePercentage(progressPacket, data.size, componentType),
                    status = FirmwareUpdateStatus.UPLOADING
                )

                emit(firmwareUpdateProgress)

                if(!isLastInGroup) delay(9L) //delay between packets except after the last packet of a group
            }

            //finish BLE update
            bleFirmwareUpdate.finishBLEUpdate(OTAServiceID.toUUID(), OTA_CONTROL_CHARACTERISTIC_UUID.toUUID())

            // After the upload, each percentage from FirmwareUtils is re-emitted with APPLYING
            // status.
            FirmwareUtils.provideApplyingPercentage(15).collect { percentage ->
                firmwareUpdateProgress = firmwareUpdateProgress.copy(
                    progressPercentage = percentage,
                    status = FirmwareUpdateStatus.APPLYING
                )
                emit(firmwareUpdateProgress)
            }
        }.flowOn(Dispatchers.IO)
    }
}
