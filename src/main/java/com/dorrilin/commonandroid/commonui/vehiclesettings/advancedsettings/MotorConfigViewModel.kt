/*
 * Drives a motor controller firmware update screen through a status machine kept in uiState. While
 * dashState is collected and Bluetooth is connected, it polls every 40 ms. Each pass turns neutral
 * monitoring on or off by status, moves from waiting for drive to Preflight, and runs the
 * preflight checks: controller types, versions, firmware download and available upgrades.
 * onInstallClick then flashes the chosen controllers, finalises them, writes the new versions to
 * the ECU and waits with progress, sending a quick ECU reset on Gen 5. A connection drop sets
 * _hasReset, which the poll loop turns into Success once the connection is back in Applying or
 * Awaiting.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.models.MotorVersions
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IMotorController
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ISystemReset
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.network.firmwareapi.responses.MotorControllerFirmwareType
import com.dorrilin.commonandroid.repository.appversion.AppUpdateStatus
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import timber.log.Timber

class MotorConfigViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val firmwareUpdater: FirmwareUpdater,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
    private val firmwareDownloadRepository: FirmwareDownloadRepository,
    private val appVersionCheckRepository: AppVersionCheckRepository,
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    /**
     * Unlimited capacity means trySend never fails for lack of room, and receiveAsFlow hands each
     * event to only one collector, so each event is consumed once.
     */
    private val _motorConfigViewModelEventChannel = Channel<MotorConfigViewModelEvents>(Channel.UNLIMITED)
    val motorConfigViewModelEventChannel = _motorConfigViewModelEventChannel.receiveAsFlow()
    /**
     * On Gen 5 the progress bar is split by these two: 5 s out of 15 s gives the applying wait 33%
     * and the reset wait the rest.
     */
    private val delayForApplying: Duration = 5.seconds
    private val delayForReset: Duration = 10.seconds

    /**
     * An immutable snapshot of the screen; every change goes through _uiState.update with copy, so
     * fields set elsewhere are kept.
     */
    data class UIState(
        val status: MotorConfigStatus = MotorConfigStatus.PreflightWaitingForDrive,
        val preflightErrors: List<PreflightError> = emptyList(),
        val progressPercentage: Int = 0,
        val bluetoothConnected: Boolean = true,
        val motorControllers: List<MotorControllerInfo> = emptyList<MotorControllerInfo>(),
    )

    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Set true when the poll loop finds the connection gone, and cleared just before Applying, so
     * only a drop after the version write counts as a dash reset.
     */
    private val _hasReset = mutableStateOf(false)


    // Flow that starts and stops neutral monitoring and drives the status while connected
    val dashState: Flow<BleComms.ConnectionState?> =
        bleComms.connectionState.onEach {
            /**
             * This runs once per connection-state value before the loop starts; while the loop
             * runs, later values wait until it returns on a drop.
             */
            _uiState.update { cur ->
                cur.copy(bluetoothConnected = (it == BleComms.ConnectionState.Connected))
            }

            // Poll the status until the connection drops
            while (true) {
                // The live value is read on each pass, not the emitted one, so the loop notices a
                // drop even though no new value is handled meanwhile.
                if (bleComms.connectionState.value == BleComms.ConnectionState.Connected) {
                    // Neutral monitoring is only wanted while waiting for drive or Idle; any other
                    // status turns it off again on every pass.
                    if(_uiState.value.status == MotorConfigStatus.PreflightWaitingForDrive || _uiState.value.status == MotorConfigStatus.Idle) {
                        startMonitoringForNeutral()
                    } else {
                        stopMonitoringForNeutral()
                    }
                } else {
                    // A drop while Applying or Awaiting marks the dash as reset; after
                    // reconnecting, the next pass turns that status into Success.
                    _hasReset.value = true
                    return@onEach
                }

                when (_uiState.value.status) {
                    MotorConfigStatus.PreflightWaitingForDrive -> {
                        // Any reading other than false keeps the screen waiting for drive.
                        if (bikeInNeutral.value == false) {
                            updateStatus(MotorConfigStatus.Preflight)
                        }
                    }
                    // When fetchPreflight returns it has always moved the status to Idle or
                    // PreflightFailure, so it runs once per entry into Preflight.
                    MotorConfigStatus.Preflight -> fetchPreflight()
                    MotorConfigStatus.Applying, MotorConfigStatus.Awaiting -> {
                        if (_hasReset.value == true) {
                            updateStatus(MotorConfigStatus.Success)
                        }
                    }
                    else -> {}
                }

                // Without this pause the loop would spin with no break between passes.
                delay(40L)
            }
        }


    /**
     * The check runs in viewModelScope, so it ends with the ViewModel; any result other than
     * UpdateRequired does nothing.
     */
    init {
        viewModelScope.launch {
            val authenticateResult = appVersionCheckRepository.checkAppVersion(true)
            if (authenticateResult == AppUpdateStatus.UpdateRequired) {
                // The channel is unlimited, so the event waits until the screen collects it.
                _motorConfigViewModelEventChannel.trySend(MotorConfigViewModelEvents.NavigateToLoginScreen)
            }
        }
    }

    /**
     * A blank Job is returned while Applying or Awaiting, so the close is ignored; Installing and
     * Cancelling still fall through to the base handling.
     */
    override fun onCloseClick() = when (_uiState.value.status) {
        MotorConfigStatus.Applying, MotorConfigStatus.Awaiting -> {
            // Prevent close when applying or awaiting reset
            Job()
        }
        else -> {
            super.onCloseClick()
        }
    }

    /**
     * onInstallClick and updateMotorSingle watch for Cancelling: collection of the current update
     * stops, and the install waits 2 s and returns to Idle without writing versions.
     */
    fun onCancelClick() {
        updateStatus(MotorConfigStatus.Cancelling)
    }

    private fun updateStatus(newStatus: MotorConfigStatus) {
        _uiState.update { cur ->
            cur.copy(status = newStatus)
        }
    }

    /**
     * The order matters. The type check rebuilds motorControllers, the version check fills
     * versions into that list, and the upgrade check compares against those versions after the
     * download. Every check runs even if an earlier one fails, so all errors are gathered.
     */
    private suspend fun fetchPreflight() {
        val preflightErrors = mutableListOf<PreflightError>()

        this.fetchPreflightMotorControllerTypes()?.let {
            preflightErrors.add(it)
        }

        this.fetchPreflightMotorControllerVersions()?.let {
            preflightErrors.add(it)
        }

        this.fetchPreflightLatestFirmwareDownload()?.let {
            preflightErrors.add(it)
        }

        this.fetchPreflightMotorControllerUpgrades()?.let {
            preflightErrors.add(it)
        }

        // All preflight checks have been run
        // Emit any results and update status
        if (preflightErrors.isEmpty()) {
            updateStatus(MotorConfigStatus.Idle)
        } else {
            _uiState.update { cur ->
                cur.copy(preflightErrors = preflightErrors)
            }

            updateStatus(MotorConfigStatus.PreflightFailure)
        }
    }

    /**
     * Steps progressPercentage up by one per step and ends on percentAtEnd. For 5 s from 0 to 33
     * each step is 5 s / 33, about 152 ms, so 33 steps fill the 5 s. An empty or reversed range
     * only waits.
     */
    private suspend fun waitWithProgress(
        duration: Duration,
        percentAtStart: Int = 0,
        percentAtEnd: Int = 100,
    ) {
        if (percentAtStart >= percentAtEnd) {
            delay(duration)
            return
        }

        val percentageSpan = (percentAtEnd - percentAtStart)
        val delayMsBeforeProgress = duration / percentageSpan

        for (percentage in percentAtStart..<percentAtEnd) {
            _uiState.update { cur ->
                cur.copy(progressPercentage = percentage)
            }
            delay(delayMsBeforeProgress)
        }

        _uiState.update { cur ->
            cur.copy(progressPercentage = percentAtEnd)
        }
    }

    /**
     * The status becomes Installing before the coroutine starts, so the poll loop also stops
     * neutral monitoring on its next pass.
     */
    fun onInstallClick() {
        updateStatus(MotorConfigStatus.Installing)
        viewModelScope.launch {
            val mVehicleInterface = vehicleInterfaceProvider.getVehicleInterface(IMotorController::class.java)
            val mVehicleInterfaceReset = vehicleInterfaceProvider.getVehicleInterface(ISystemReset::class.java)
            stopMonitoringForNeutral()

            // Decide which controller IDs to flash: those with an upgrade available, otherwise fall back to all
            val controllersToFlash = _uiState.value.motorControllers
                .filter { it.upgradeVersion > it.version }
                .ifEmpty { _uiState.value.motorControllers }
                .map { it.name }

            // Update each controller separately
            var allFlashed = true
            // Controllers are flashed one after another, each taking an equal share of the bar:
            // with two controllers and the second at 50%, the bar shows (1*100+50)/2 = 75%. A
            // failure does not stop the loop, so the rest are still flashed.
            controllersToFlash.forEachIndexed { idx, motorControllerName ->
                val flashed = updateMotorSingle(motorControllerName) { progress ->
                    _uiState.update { cur ->
                        cur.copy(progressPercentage = (idx * 100 + progress) / controllersToFlash.size)
                    }
                }
                if (!flashed) {
                    allFlashed = false
                }
            }

            // Cancelling is checked before failure, so a cancelled run returns to Idle without
            // logging, finalising or writing versions.
            if (_uiState.value.status == MotorConfigStatus.Cancelling) {
                delay(2000L)
                updateStatus(MotorConfigStatus.Idle)
                return@launch
            } else if (!allFlashed) {
                Timber.tag("MotorConfig").e("Failed to update a Motor Config controller")
                updateStatus(MotorConfigStatus.Idle)
                return@launch
            } else {
                // Finalising only happens once every controller has flashed; each result is
                // awaited but not checked.
                controllersToFlash.forEach {
                    finaliseUpdateSingle(it)
                }
            }

            val frontVersion = _uiState.value.motorControllers.find { it.name == ComponentType.MOTOR_CONFIG_FRONT }
            val rearVersion = _uiState.value.motorControllers.find { it.name == ComponentType.MOTOR_CONFIG_REAR }
            // A controller missing from the list is written as version 0. A failed write stops the
            // flow before applying.
            if (mVehicleInterface?.setMotorControllerVersions(
                    MotorVersions(frontVersion?.upgradeVersion ?: 0, rearVersion?.upgradeVersion ?: 0 )
                )?.first() != true) {
                // A missing motor controller interface also ends here, because its null result is
                // not true.
                Timber.tag("MotorConfig").e("Failed to write the new Motor Config version to ECU")
                updateStatus(MotorConfigStatus.Idle)
                return@launch
            }

            // Track whether the dash resets while applying
            _hasReset.value = false
            // From here the poll loop waits for a drop and reconnect to turn Applying or Awaiting
            // into Success.
            updateStatus(MotorConfigStatus.Applying)

            if(!vehicleInterfaceProvider.isGen5()) {
                // Non-Gen 5 vehicles only need to wait for applying to complete - no reset required
                waitWithProgress(delayForApplying)
                updateStatus(MotorConfigStatus.Awaiting)
            } else {
                // Gen 5 additionally resets the bike (which takes longer) and needs to command that
                val percentageAfterDelay = (100 * (delayForApplying /( delayForApplying + delayForReset))).roundToInt()

                // percentageAfterDelay is 100 * 5 s / 15 s = 33.3, rounded to 33. The bar reaches
                // 33% over the applying wait, then the reset is sent and the bar runs to 100% over
                // 10 s. This path stays in Applying; only the other path moves to Awaiting.
                waitWithProgress(delayForApplying, 0, percentageAfterDelay)
                // If there is no reset interface, no reset is sent, but the reset wait still runs.
                mVehicleInterfaceReset?.resetECUQuick()
                waitWithProgress(delayForReset, percentageAfterDelay, 100)
            }

            // Every controller in the list, flashed or not, now shows its upgradeVersion as its
            // version.
            _uiState.update { cur ->
                cur.copy(motorControllers = cur.motorControllers.map { item ->
                    item.copy(
                        version = item.upgradeVersion,
                    )
                })
            }
        }

    }

    /**
     * Returns false at once when the controller is not in the list or preflight gave it no
     * firmware URI. BooleanRef gives the catch block and the collector one shared flag that starts
     * as true.
     */
    private suspend fun updateMotorSingle(componentName: ComponentType, onProgress: (progress: Int) -> Unit): Boolean {
        // Get required info from UI state
        val motorControllerInfo = _uiState.value.motorControllers.find { it.name == componentName } ?: return false
        val firmwareUri = motorControllerInfo.firmwareUri ?: return false
        val updateResult = Ref.BooleanRef().apply { element = true }

        // Thrown errors are logged and make the result false, as does a collected Failed progress
        // value.
        firmwareUpdater
            .updateFirmware(
                firmwareUri = firmwareUri,
                vehicleComponent = componentName,
            )
            .catch { error ->
                Timber.tag("MotorConfig").e(error)
                updateResult.element = false
            }
            .transformWhile { progress ->
                val cancelling = (_uiState.value.status == MotorConfigStatus.Cancelling)

                // Once Cancelling is seen, the current progress value is dropped, and returning
                // false ends collection, which cancels the update flow upstream.
                if (!cancelling ) {
                    emit( progress)
                }

                return@transformWhile !cancelling
            }
            .collect(UpdateMotorSingleProgressCollector(updateResult, onProgress))

        // A cancel leaves the flag true unless an error was already caught; onInstallClick checks
        // Cancelling before it uses this result.
        return updateResult.element
    }

    /**
     * Waits for the first value from finaliseConfig and ignores it; a missing interface makes this
     * do nothing.
     */
    private suspend fun finaliseUpdateSingle(componentType: ComponentType, ) {
        vehicleInterfaceProvider.getVehicleInterface(IMotorController::class.java)?.finaliseConfig(componentType)?.first()
    }

    /**
     * Front and rear are each read up to nRetries times, stopping at the first value other than
     * ERR or NOTRUN. A null reading keeps the last value, so with 3 retries, NOTRUN, null, BAC800
     * ends on BAC800, and three nulls leave ERR.
     */
    private suspend fun fetchPreflightMotorControllerTypes(
        nRetries: Int = 3
    ): PreflightError? {
        val mVehicleInterface = vehicleInterfaceProvider.getVehicleInterface(IMotorController::class.java)

        mVehicleInterface?.let { motorController ->
            val fetchFunctions = listOf(
                Pair(ComponentType.MOTOR_CONFIG_FRONT, FrontMotorControllerTypeFetcher(motorController)),
                Pair(ComponentType.MOTOR_CONFIG_REAR, RearMotorControllerTypeFetcher(motorController))
            )

            // This replaces the whole list, so versions, upgrade versions and URIs from an earlier
            // preflight go back to their defaults.
            val motorControllers = fetchFunctions.map { (componentType, fetchFunction) ->
                var motorType: MotorType = MotorType.ERR
                for (attempt in 0..<nRetries) {
                    motorType = fetchFunction().first() ?: motorType
                    if (motorType != MotorType.ERR && motorType != MotorType.NOTRUN) {
                        break
                    }
                }

                MotorControllerInfo(
                    type = motorType,
                    name = componentType,
                )
            }

            _uiState.update { cur ->
                cur.copy(motorControllers = motorControllers)
            }
        }

        // The check reads the list in the state. With no interface the previous list is judged,
        // and an empty list passes.
        for (mc in _uiState.value.motorControllers) {
            when (mc.type) {
                MotorType.ERR, MotorType.NOTRUN -> {
                    return PreflightError.MotorTypesFailed
                }

                else -> Unit
            }
        }

        return null
    }

    /**
     * A missing interface gives no error and leaves versions at -1; only a null reading fails.
     * Controllers other than front and rear get -1.
     */
    private suspend fun fetchPreflightMotorControllerVersions(): PreflightError? {
        val mVehicleInterface = vehicleInterfaceProvider.getVehicleInterface(IMotorController::class.java) ?: return null
        val motorVersions = mVehicleInterface.getMotorControllerVersions().first()

        if (motorVersions == null) {
            return PreflightError.MotorVersionsFailed
        }

        _uiState.update { cur ->
            cur.copy(motorControllers = cur.motorControllers.map { mc ->
                val version = when (mc.name) {
                    ComponentType.MOTOR_CONFIG_FRONT -> motorVersions.versionFront
                    ComponentType.MOTOR_CONFIG_REAR -> motorVersions.versionRear
                    else -> -1
                }
                mc.copy(version = version)
            })
        }

        return null
    }

    /**
     * Any motor type without a firmware family here, such as ERR, NOTRUN or NONE, maps to null.
     */
    private fun getMotorControllerFirmwareType(mcInfo: MotorControllerInfo): MotorControllerFirmwareType? {
        return when (mcInfo.type) {
            MotorType.BAC800 -> MotorControllerFirmwareType.BAC800
            MotorType.BAC855 -> MotorControllerFirmwareType.BAC855
            MotorType.BAC4000 -> MotorControllerFirmwareType.BAC4000
            MotorType.BAC8000 -> MotorControllerFirmwareType.BAC8000
            else -> null
        }
    }

    /**
     * The wheel name is the key shared by the request map and the returned URI map in
     * fetchPreflightMotorControllerUpgrades.
     */
    private fun getWheelName(mcInfo: MotorControllerInfo): String {
        return when (mcInfo.name) {
            ComponentType.MOTOR_CONFIG_FRONT -> "Front"
            ComponentType.MOTOR_CONFIG_REAR -> "Rear"
            else -> ""
        }
    }

    /**
     * Downloads the firmware set from the first filtered info result, if there is one. It always
     * returns null, so the download step never adds a preflight error by itself.
     */
    private suspend fun fetchPreflightLatestFirmwareDownload(): PreflightError? {

        firmwareDownloadRepository.getFirmwareInfos(
            filteredReleaseFilter = { Constants.latestFirmwareInfoFilter(it) },
            onError = FirmwareDownloadFailureLogger,
        ).firstOrNull()
            ?.let {
                firmwareDownloadRepository.downloadFirmwares(it)
            }

        return null
    }

    /**
     * With no vehicle type the check is skipped and passes.
     */
    private suspend fun fetchPreflightMotorControllerUpgrades(): PreflightError? {
        val vehicleType = vehicleInterfaceProvider.getVehicleType() ?: return null
        val flavour = Constants.FirmwareFlavour.ANZ
        val motorControllers = _uiState.value.motorControllers

        val wheelToMcType = motorControllers
            .map {
                getWheelName(it) to getMotorControllerFirmwareType(it)
            }
            .toMap()
        // Latest files are requested by wheel name, with null as the type for controllers that
        // have no firmware family.
        val preflightFirmwareUris = firmwareDownloadRepository.getLatestMotorConfig(vehicleType, flavour, wheelToMcType)
        var missingError = false

        val newMotorControllers: List<MotorControllerInfo> = _uiState.value.motorControllers.map {
            // A wheel with no entry in the result keeps its earlier firmwareUri.
            val uri = preflightFirmwareUris.getOrDefault(getWheelName(it), it.firmwareUri)
            val upVersion = try {
                firmwareDownloadRepository
                    .getFirmwareVersionFromUri(uri)?.toInt()
            } catch (e: NumberFormatException) {
                // The version string is not a valid number
                null
            }

            // Make sure that, if we expect to have an MC type, we must have a URI otherwise it is a preflight error
            when (it.type) {
                // ERR, NOTRUN and NONE never raise NoFirmwareAvailable; any other type needs both
                // a URI and a numeric version.
                MotorType.ERR,
                MotorType.NOTRUN,
                MotorType.NONE -> {}
                else -> if (uri == null || upVersion == null) {
                    missingError = true
                }
            }

            // With no parsed version, upgradeVersion falls back to the current version, so
            // onInstallClick sees no upgrade for this controller.
            it.copy(
                upgradeVersion = upVersion ?: it.version,
                firmwareUri = uri
            )
        }

        _uiState.update { cur ->
            cur.copy(motorControllers = newMotorControllers)
        }

        return if (missingError) {
            PreflightError.NoFirmwareAvailable
        } else {
            null
        }
    }

    /**
     * version and upgradeVersion stay at -1 until filled in; onInstallClick flashes the
     * controllers whose upgradeVersion is greater than version.
     */
    data class MotorControllerInfo(
        val type: MotorType,
        val name: ComponentType,
        val version: Int = -1,
        val upgradeVersion: Int = -1,
        val firmwareUri: Uri? = null,
    )

    /**
     * Usual path: PreflightWaitingForDrive, Preflight, then Idle or PreflightFailure. From Idle it
     * goes to Installing and Applying, plus Awaiting on non-Gen 5, and to Success after a
     * reconnect. Cancelling and install failures return to Idle.
     */
    enum class MotorConfigStatus {
        PreflightWaitingForDrive,
        Preflight,
        PreflightFailure,
        Idle,
        Installing,
        Applying,
        Awaiting,
        Cancelling,
        Success,
    }

    /**
     * Queued on the unlimited channel when the app version check reports that an update is
     * required.
     */
    sealed class MotorConfigViewModelEvents {
        object NavigateToLoginScreen : MotorConfigViewModelEvents()
    }

    /**
     * fetchPreflight gathers these into UIState.preflightErrors, one entry per failed check.
     */
    enum class PreflightError {
        MotorTypesFailed,
        MotorVersionsFailed,
        NoFirmwareAvailable,
    }
}
