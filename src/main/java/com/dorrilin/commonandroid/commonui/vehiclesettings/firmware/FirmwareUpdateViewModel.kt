/*
 * Runs a firmware install for one vehicle component and turns its progress into a single UIState
 * flow for the screen. The init block loads the file Uri, component type and version from the
 * saved navigation arguments. onInstallClick collects the updater's status flow, maps each status
 * to an UpdateState and a progress value, and after a clean finish waits for a BLE connection
 * before showing SUCCESS. The updateCancelled and updateFailed flags and the stored install job
 * are shared by the status collector, the simulated start progress and cancelProcess, which
 * cancel, close and disconnect all pass through.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdateStatus
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel to handle the installation process of a firmware update
 */
@HiltViewModel
class FirmwareUpdateViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val bleComms: BleComms,
    private val firmwareUpdater: FirmwareUpdater,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(
    bleComms,
    vehicleInterfaceProvider
) {

    /**
     * One-off navigation events; they are sent through a channel rather than UIState so that they
     * are not replayed as state.
     */
    sealed class FirmwareUpdateViewModelEvents {
        object NavigateHome : FirmwareUpdateViewModelEvents()
    }

    /**
     * With UNLIMITED capacity, trySend never fails because the buffer is full. Each event queued
     * here goes to only one collector of firmwareUpdateViewModelEventChannel.
     */
    private val _firmwareUpdateViewModelEventChannel =
        Channel<FirmwareUpdateViewModelEvents>(Channel.UNLIMITED)

    val firmwareUpdateViewModelEventChannel = _firmwareUpdateViewModelEventChannel.receiveAsFlow()

    /**
     * Holds the coroutine started by the latest onInstallClick, so that cancelProcess can cancel
     * it.
     */
    private var _installJob: Job? = null

    /**
     * Both flags are reset at the start of each install. They stop the status collection, the
     * simulated start loop and the SUCCESS step.
     */
    internal var updateCancelled = false
    internal var updateFailed = false
    /**
     * Defaults describe an ECU update that has not started yet, with the link assumed to be up
     * until connectionState reports otherwise.
     */
    data class UIState(
        val uri: Uri? = null,
        val componentType: ComponentType = ComponentType.ECU,
        val updateState: UpdateState = UpdateState.READY,
        val updateProgressPercentage: Int = 0,
        val connected: Boolean = true,
        val version: String = ""
    )

    enum class UpdateState {
        READY,
        INSTALLING,
        APPLYING,
        AWAITING,
        SUCCESS,
        CANCELLING,
        FAILED
    }

    internal val _uiState: MutableStateFlow<UIState> = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Passes on the BLE connection flow, mirroring each value into UIState.connected as it goes.
     * The update only happens while something collects this flow.
     */
    val connectionState = bleComms.connectionState
        .onEach {
            if (it == BleComms.ConnectionState.Connected) {
                _uiState.update { s -> s.copy(connected = true) }
            } else {
                _uiState.update { s -> s.copy(connected = false) }
            }
        }

    init {
        viewModelScope.launch {

            savedStateHandle.get<String>("componentType")?.let {
                ComponentType.valueOf(it)

                // State is only filled in when both componentType and encodedUri are present. A
                // missing version becomes an empty string.
                savedStateHandle.get<String>("encodedUri")?.let { uri ->
                    val version = savedStateHandle.get<String>("version")
                    _uiState.update { s ->
                        s.copy(
                            uri = Uri.parse(uri),
                            componentType = ComponentType.valueOf(it),
                            updateState = UpdateState.READY,
                            version = version ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * The chain is catch, then transformWhile, then collect. Each status is applied to UIState in
     * order, and the method falls through to the success wait only if the flow ends without being
     * cancelled or failing.
     */
    fun onInstallClick() {
        _installJob = viewModelScope.launch {
            updateCancelled = false
            updateFailed = false
            // Requires the Uri loaded in init; the non-null assertion throws if it was never set.
            val uri = _uiState.value.uri!!
            firmwareUpdater.updateFirmware(
                uri,
                _uiState.value.componentType
            )
                .catch {
                    // Placed before transformWhile, this only sees exceptions from the updater
                    // flow. After handling one, the flow ends quietly and the updateFailed check
                    // below stops the install.
                    Timber.e(it, "Firmware update exception")
                    updateFailed = true
                    _uiState.update { s -> s.copy(updateState = UpdateState.FAILED) }
                }.transformWhile {
                    if (!updateCancelled) emit(it)
                    // Stop collecting once cancellation requested
                    !updateCancelled
                }.collect {
                    when (it.status) {
                        FirmwareUpdateStatus.INITIALIZING -> {
                            if (_uiState.value.componentType == ComponentType.ECU) {
                                // The simulated progress runs in its own coroutine and is not
                                // awaited, so later statuses keep being collected while it counts.
                                provideFakeStartPercentage(
                                    max = 6,
                                    state = UpdateState.INSTALLING
                                )
                            } else {
                                _uiState.update { s ->
                                    s.copy(updateState = UpdateState.INSTALLING)
                                }
                            }
                        }

                        FirmwareUpdateStatus.UPLOADING -> {
                            // For ECU the reported value is offset by getPercentage so that it
                            // continues after the simulated 0 to 5.
                            _uiState.update { s ->
                                s.copy(
                                    updateState = UpdateState.INSTALLING,
                                    updateProgressPercentage = getPercentage(it.progressPercentage)
                                )
                            }
                        }

                        FirmwareUpdateStatus.APPLYING -> {
                            // Progress while applying is shown unshifted, even for ECU.
                            _uiState.update { s ->
                                s.copy(
                                    updateState = UpdateState.APPLYING,
                                    updateProgressPercentage = it.progressPercentage,
                                )
                            }
                        }

                        FirmwareUpdateStatus.AWAITING -> {
                            _uiState.update { s ->
                                s.copy(
                                    updateState = UpdateState.AWAITING
                                )
                            }
                        }

                        // Setting updateFailed also ends the simulated start loop and skips the
                        // success wait after collection.
                        FirmwareUpdateStatus.FAILED -> {
                            updateFailed = true
                            _uiState.update { s ->
                                s.copy(updateState = UpdateState.FAILED)
                            }
                        }
                    }
                }

            // If update was cancelled or failed, abort running any further operations
            if (updateCancelled || updateFailed) return@launch
            // Suspends until the connection state emits Connected, marks SUCCESS once, and then
            // first() ends the collection.
            bleComms.connectionState.filter { it == BleComms.ConnectionState.Connected }
                .onEach {
                    _uiState.update { s ->
                        s.copy(
                            updateState = UpdateState.SUCCESS,
                        )
                    }
                }.first()
        }
    }

    /**
     * Counts the shown progress from 0 to max - 1, one step per second. With max = 6 that is 0 to
     * 5 over about six seconds. The loop stops early when either flag is set.
     */
    internal fun provideFakeStartPercentage(max: Int, state: UpdateState): Job {
        return viewModelScope.launch {
            for (p in 0 until max) {
                if (updateCancelled || updateFailed) break
                _uiState.update { s ->
                    s.copy(
                        updateState = state,
                        updateProgressPercentage = p
                    )
                }
                // The flags are only checked between steps, so a stop can take up to one second to
                // be seen.
                delay(1000L)
            }
        }
    }

    /**
     * For ECU, the reported progress is shifted up by 5 so that it follows the fake start percentages.
     */
    internal fun getPercentage(percentage: Int): Int {
        // Example: for an ECU, an upload progress of 0 shows as 5 and 40 shows as 45. Other
        // components show the value unchanged.
        return if (_uiState.value.componentType == ComponentType.ECU)
            percentage + 5
        else
            percentage
    }

    /**
     * cancelProcess suspends through its settle delay, so READY with 0 progress is only shown
     * after that wait.
     */
    fun onCancelClick() = viewModelScope.launch {
        // signal to any running update flow to stop, allow flow to exit gracefully
        cancelProcess()
        _uiState.update { s ->
            s.copy(
                updateState = UpdateState.READY,
                updateProgressPercentage = 0
            )
        }
    }

    /**
     * Closing from any other state first cancels any install in progress, then continues with the
     * base close behaviour.
     */
    override fun onCloseClick() = viewModelScope.launch{
        if (_uiState.value.updateState == UpdateState.APPLYING || _uiState.value.updateState == UpdateState.AWAITING) {
            // While applying or awaiting, closing navigates home instead of using the super method,
            // and leaves the update to finish on the vehicle
            _firmwareUpdateViewModelEventChannel.trySend(
                FirmwareUpdateViewModelEvents.NavigateHome
            )
        } else {
            cancelProcess()
            super.onCloseClick()
        }
    }

    /**
     * Only states outside APPLYING and AWAITING cancel the install and run the base disconnect
     * handling.
     */
    override fun onDisconnect() = viewModelScope.launch {
        when(_uiState.value.updateState) {
            UpdateState.APPLYING, UpdateState.AWAITING -> {
                // Disconnecting is ignored while the update is applying or awaiting
            }
            else -> {
                cancelProcess()
                super.onDisconnect()
            }
        }
    }

    /**
     * Acts only in INSTALLING or APPLYING; any other state, including AWAITING, leaves things
     * unchanged. Setting the flag before cancelling the job makes the collector and the simulated
     * loop stop even if they see one more status.
     */
    private suspend fun cancelProcess() {
        when (_uiState.value.updateState) {
            UpdateState.INSTALLING, UpdateState.APPLYING -> {
                updateCancelled = true
                _installJob?.cancel()
                // Takes the BLE link out of firmware upgrade mode as part of backing out of the
                // install.
                bleComms.setFirmwareUpgradeMode(false)
                _uiState.update { s ->
                    s.copy(
                        updateState = UpdateState.CANCELLING,
                        updateProgressPercentage = 0
                    )
                }
                // Holds the CANCELLING state for a fixed time before the caller continues: 15
                // seconds for ECU, 40 seconds for TCU and 10 seconds otherwise.
                when (_uiState.value.componentType) {
                    ComponentType.ECU -> delay(15000L)
                    ComponentType.TCU -> delay(40000L)
                    else -> delay(10000L)
                }
            }

            else -> {
                // Do nothing
            }
        }
    }
}
