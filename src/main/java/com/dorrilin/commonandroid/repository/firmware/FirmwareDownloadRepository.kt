/*
 * Fetches firmware metadata from the firmware API, downloads the listed binaries into the app's
 * files directory after an MD5 check, and later finds the newest stored file for a flavour and
 * component. Each stored file name joins flavour, component, version and the last part of the
 * server file name with the delimiter, and every lookup splits names on it, reading the version
 * from field 2. Nothing can be found until downloadFirmwares has written matching files, so
 * lookups depend on that call having run. The files directory is the only state shared between
 * download and lookup. getFirmwareFlavour picks the flavour callers pass to the lookups.
 */
package com.dorrilin.commonandroid.repository.firmware

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.core.net.toUri
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.core.Constants.FirmwareFlavour
import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiClient
import com.dorrilin.commonandroid.network.firmwareapi.responses.Component
import com.dorrilin.commonandroid.network.firmwareapi.responses.FirmwareInfoResponse
import com.dorrilin.commonandroid.network.firmwareapi.responses.Flavor
import com.dorrilin.commonandroid.network.firmwareapi.responses.MotorControllerFirmwareType
import com.dorrilin.commonandroid.network.firmwareapi.responses.Status
import com.dorrilin.commonandroid.network.mapper.ErrorResponseMapper
import com.dorrilin.commonandroid.network.riderapi.responses.ErrorResponse
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import com.dorrilin.commonandroid.utils.dropAlphaPrefix
import com.dorrilin.commonandroid.utils.getFirmwareFlavourForIsoCode
import com.dorrilin.commonandroid.utils.isOld
import com.dorrilin.commonandroid.utils.md5
import com.dorrilin.commonandroid.utils.toHex
import com.dorrilin.commonandroid.utils.versionBelow
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * The injected context supplies the files directory, the geocoder and the telephony service; the
 * API client does all network work.
 */
class FirmwareDownloadRepository @Inject constructor(
    private val context: Context,
    private val firmwareApiClient: FirmwareApiClient
) {
    companion object {
        /**
         * Component names such as Gen5_ECU already hold single underscores, so a triple underscore
         * keeps the split fields apart: "Europe___Gen5_ECU___1.2.3___fw.bin" splits into Europe,
         * Gen5_ECU, 1.2.3 and fw.bin.
         */
        private const val DELIMITER = "___"
    }

    // Function to request all firmware info from the API using the FirmwareApiClient.
    fun getFirmwareInfos(
        flavours: List<Flavor> = listOf(Flavor.Europe, Flavor.ANZ, Flavor.US, Flavor.Canada),
        isLatest: List<Boolean> = listOf(true),
        isActive: List<Status> = listOf(Status.Active),
        filteredReleaseFilter: (FirmwareInfoResponse) -> Boolean = { isLatest.contains(it.isLatestVersion) && isActive.contains(it.status) && flavours.contains(it.flavor) },
        onError: (RiderAPIErrorResponse) -> Unit = {},
    ): Flow<List<FirmwareInfoResponse>> {
        // The flow is cold, so the request is sent only when it is collected, and each collection
        // sends it again; on failure nothing is emitted and the flow completes with only the
        // onError callback called.
        return flow {
            val response = firmwareApiClient.getFirmwareInfo()
            response.suspendOnSuccess {
                // By default a response is kept only when its latest flag, status and flavour are all
                // in the given lists.
                emit(data.filter(filteredReleaseFilter))
            }.onError {
                // HTTP error bodies go through the mapper, so callers get the server's error
                // details.
                onError(ErrorResponseMapper.map(this@onError))
            }.onException {
                // Exceptions such as a missing connection carry no HTTP status, so the code is
                // null and only the message is passed on.
                onError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(message = message())
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
    }


    // Function to download firmwares from a list of FirmwareInfoResponse objects.
    suspend fun downloadFirmwares(firmwareInfoResponses: List<FirmwareInfoResponse>) {
        withContext(Dispatchers.IO) {
            // Downloads run one after another; a failed download is only logged through its
            // callback and the loop goes on to the next entry.
            firmwareInfoResponses.forEach { firmwareInfoResponse ->
                downloadFile(
                    url = firmwareInfoResponse.url,
                    requiredMD5 = firmwareInfoResponse.md5,
                    fileName = firmwareInfoResponse.filename,
                    requiredVersion = firmwareInfoResponse.version,
                    flavour = firmwareInfoResponse.flavor,
                    component = firmwareInfoResponse.component,
                    onError = { Timber.d("Error downloading file - ${it?.errorResponse}") }
                )
            }
        }
    }

    // Private function to download a file from the given URL, check its MD5 and save it to the app's files directory.
    private suspend fun downloadFile(
        url: String,
        requiredMD5: String,
        fileName: String,
        requiredVersion: String,
        flavour: Flavor,
        component: Component,
        onError: (RiderAPIErrorResponse) -> Unit,
    ) {
        withContext(Dispatchers.IO) {
            // UNKNOWN components are never written, so no file for them is ever stored.
            if (component == Component.UNKNOWN) {
                Timber.d("$fileName: Unknown component, skipping download")
                return@withContext
            }

            // The name keeps only the segment after the first slash of the server file name, so
            // "ecu/fw.bin" becomes "fw.bin"; a file name without a slash throws here.
            val file =
                File(
                    context.filesDir,
                    "${flavour.name}${DELIMITER}${component.name}${DELIMITER}$requiredVersion${DELIMITER}${
                        fileName.split('/')[1]
                    }"
                )

            // The path already contains requiredVersion, so a file found here is kept unless
            // versionBelow ranks its version field below requiredVersion.
            if (file.exists()) {
                Timber.d("Firmware file already exists ${file.name}")
                if (!file.name.split(DELIMITER)[2].versionBelow(requiredVersion)) {
                    Timber.d("Firmware is not new, skipping download")
                    return@withContext
                }
            }

            val response = firmwareApiClient.downloadFile(url)
            response.suspendOnSuccess {

                // The whole body is read into memory once, so the same bytes are hashed and then
                // written.
                val bytes = data.bytes()
                val downloadedMd5 = md5(bytes).toHex()

                // Case is ignored because the server hash and the local hex string may differ only
                // in letter case.
                if (downloadedMd5.compareTo(requiredMD5, ignoreCase = true) == 0) {

                    withContext(Dispatchers.IO) {
                        // Opening the stream creates the file or empties an existing one; on an
                        // MD5 mismatch this is never reached, so an existing file is left as it
                        // was.
                        FileOutputStream(file).use { outputStream ->
                            try {
                                outputStream.write(bytes)
                            } catch (e: IOException) {
                                Timber.e(
                                    e,
                                    "Error writing to file system ${file.name}",
                                )
                                // A half-written file is deleted so later lookups cannot pick it
                                // up as the newest version.
                                file.delete()
                            }
                        }
                    }

                } else {
                    // A mismatch is only logged; onError is not called, so downloadFirmwares
                    // reports nothing for it.
                    Timber.d("Firmware MD5 mismatch - Download Body md5 = $downloadedMd5, required = $requiredMD5")
                }
            }.onError {
                onError(ErrorResponseMapper.map(this@onError))
            }.onException {
                onError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(message = message())
                    )
                )
            }
        }
    }

    suspend fun getLatestFilename(
        vehicleType: VehicleType,
        firmwareFlavour: FirmwareFlavour,
        componentType: ComponentType,
    ): List<Uri> {
        // Example: ECU on a Duty vehicle gives Duty_ECU, ECU on any type other than Gen5 or Duty
        // gives Gen4_ECU, and a component type not listed gives an empty list.
        val components = when (componentType) {
            ComponentType.ECU -> when (vehicleType) {
                VehicleType.Gen5 -> listOf(Component.Gen5_ECU)
                VehicleType.Duty -> listOf(Component.Duty_ECU)
                else -> listOf(Component.Gen4_ECU)
            }

            ComponentType.BMS -> when (vehicleType) {
                VehicleType.Duty -> listOf(Component.Z_BMS)

                else -> listOf(Component.BMS)
            }

            ComponentType.ICU -> when (vehicleType) {
                VehicleType.Duty -> listOf(Component.Duty_ICU)
                else -> listOf(Component.ICU)
            }

            ComponentType.BLE -> listOf(Component.BLE)
            ComponentType.TCU -> listOf(Component.Gen5_TCU)
            else -> emptyList()
        }
        // Components with no stored file are dropped, so the result can be shorter than the
        // component list or empty.
        return components.mapNotNull {
            getLatestFilename(firmwareFlavour, it)
        }
    }

    // Tries the motor-specific component first, then the generic one for the motor controller.
    private suspend fun getLatestMotorConfigSpecificMotor(
        vehicleType: VehicleType,
        firmwareFlavour: FirmwareFlavour,
        motorConType: MotorControllerFirmwareType?,
        motorName: String,
    ): Uri? {
        if (motorConType == null) {
            return null
        }

        // A controller type without a firmware name gives null.
        motorConType.firmwareName?.let { firmwareName ->
            val componentPrefix = when (vehicleType) {
                VehicleType.Gen5 -> "Gen5"
                VehicleType.Duty -> "Duty"
                // The when has no else, so these branches cover every VehicleType, and a new type
                // needs its own branch here.
                VehicleType.Gen4_v1, VehicleType.Gen4_v2 -> "Gen4"
            }

            // Candidates run from most to least specific: for prefix Gen5, firmware name A and
            // motor M they are "Gen5_A_M" and then "Gen5_A".
            val componentTypes = listOf(
                "%s_%s_%s".format(componentPrefix, firmwareName, motorName),
                "%s_%s".format(componentPrefix, firmwareName)
            )

            componentTypes.forEach {
                try {
                    // valueOf throws when no Component has this exact name; the catch logs it and
                    // moves on to the next candidate.
                    val component = Component.valueOf(it)
                    val filename = getLatestFilename(firmwareFlavour, component)
                    if (filename != null) {
                        // This returns from the whole function, so a later candidate is not tried
                        // once a file is found.
                        return filename
                    }
                } catch (e: IllegalArgumentException) {
                    Timber.d("FAILURE: $e")
                }
            }
        }
        return null
    }

    suspend fun getLatestMotorConfig(
        vehicleType: VehicleType,
        firmwareFlavour: FirmwareFlavour,
        motorControllerMap: Map<String, MotorControllerFirmwareType?>
    ): Map<String, Uri?> {
        // Keys are kept as motor names, and each motor is resolved on its own; a motor with no
        // match maps to null.
        return motorControllerMap.mapValues { (motorName, motorConType) ->
            getLatestMotorConfigSpecificMotor(
                vehicleType = vehicleType,
                firmwareFlavour = firmwareFlavour,
                motorConType = motorConType,
                motorName = motorName
            )
        }
    }

    // Returns the stored file with the highest version for the given flavour and component.
    suspend fun getLatestFilename(
        firmwareFlavour: FirmwareFlavour,
        exactComponent: Component
    ): Uri? {
        return withContext(Dispatchers.IO) {
            // The prefix ends with the delimiter, so a component whose name only starts with this
            // one does not match; listFiles returns null when the directory cannot be read, and
            // the result is then null.
            File(context.filesDir, "").listFiles { _, name ->
                name.startsWith(
                    "${firmwareFlavour.name}${DELIMITER}${exactComponent.name}${DELIMITER}",
                )
            }
                ?.maxWithOrNull { a, b ->
                    // Picks the highest field-2 version after dropAlphaPrefix, using version
                    // ordering.
                    val versionA = a.name.split(DELIMITER)[2].dropAlphaPrefix()
                    val versionB = b.name.split(DELIMITER)[2].dropAlphaPrefix()
                    // Equal versions return 0, and maxWithOrNull then keeps the file listed first,
                    // and listFiles gives no set order.
                    when {
                        versionA.versionBelow(versionB) -> -1
                        versionB.versionBelow(versionA) -> 1
                        else -> 0
                    }
                }?.toUri()
        }
    }

    /**
     * The flavour for the country the phone is in: from a recent position when the geocoder knows
     * it, else from the mobile network's country code, else from the phone's locale.
     */
    suspend fun getFirmwareFlavour(macAddress: String?, latLong: Location?): FirmwareFlavour =
        withContext(Dispatchers.IO) {
            // A location that isOld reports as old is skipped, and a geocoder IOException or an
            // empty result falls back to the network country.
            val isoCode = latLong?.takeUnless { it.isOld() }?.let { location ->
                try {
                    @Suppress("DEPRECATION")
                    Geocoder(context, Locale.ROOT).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.countryCode
                } catch (e: IOException) {
                    null
                }
            } ?: (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperator
                ?.take(3)?.toIntOrNull()?.let { Constants.MCC_TO_ISO2_COUNTRY_MAP[it] }
            ?: Locale.getDefault().country
            // macAddress is only used in the log line.
            getFirmwareFlavourForIsoCode(isoCode).also { Timber.d("Firmware flavour for $macAddress in $isoCode: $it") }
        }

    /**
     * Returns field 2 of the file name, the version; the path must follow the stored name layout,
     * and a null Uri or path gives null.
     */
    fun getFirmwareVersionFromUri(absolutePath: Uri?) =
        absolutePath?.path?.let {
            File(it).name.split(DELIMITER)[2]
        }
}
