/*
 * Drives a firmware list screen that compares the versions installed on the vehicle with
 * downloaded firmware files. On creation it checks the app version, which may queue a login
 * navigation event, and then enqueues a unique firmware download work request. getCurrentVersions
 * reacts to that work's WorkInfo: it resets the component list, waits for a BLE connection, builds
 * components through FirmwareComponentsCollector and hands them to refreshCurrentVersions.
 * updateComponentStatus turns each component's version pair into a ComponentState with getStatus
 * and writes it into the snapshot list held in uiState. Screen-bound events travel through an
 * unlimited channel.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.repository.LocationRepository
import com.dorrilin.commonandroid.repository.appversion.AppUpdateStatus
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository
import com.dorrilin.commonandroid.utils.differsOnlyByPrefix
import com.dorrilin.commonandroid.utils.versionBelow
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FirmwareListViewModel  @Inject constructor(
    private val bleComms: BleComms,
    internal val vehicleInterfaceProvider: IVehicleInterfaceProvider,
    internal val locationRepository: LocationRepository,
    private val firmwareDownloadRepository: FirmwareDownloadRepository,
    private val appVersionCheckRepository: AppVersionCheckRepository,
    private val workManager: WorkManager,
): SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    /**
     * Events for the screen; NavigateToFirmwareUpgradeScreen carries the firmware location as an
     * already encoded string, together with the component and target version.
     */
    sealed class FirmwareListViewModelEvents {
        data class NavigateToFirmwareUpgradeScreen(val encodedUri: String, val component: ComponentType, val version: String): FirmwareListViewModelEvents()
        object NavigateToLoginScreen: FirmwareListViewModelEvents()
    }

    /**
     * getStatus yields only AVAILABLE, UP_TO_DATE or UNAVAILABLE, so LOADING appears only as a
     * default before versions are read.
     */
    enum class ComponentState{
        AVAILABLE, UP_TO_DATE, LOADING, UNAVAILABLE
    }

    /**
     * Defaults to LOADING and ECU; the version and uri fields are var, and data-class equality
     * compares all of them.
     */
    data class VehicleComponent(
        val state: ComponentState = ComponentState.LOADING,
        val type: ComponentType = ComponentType.ECU,
        var currentVersion: String,
        var availableVersion: String,
        var uri: Uri? = null
    ){
        fun isECU(): Boolean{
            return type == ComponentType.ECU
        }
    }

    /**
     * The default list holds one entry per component type and TCU starts as UNAVAILABLE; copy()
     * shares the same SnapshotStateList instance, so in-place edits are seen through every copy.
     */
    data class UIState(
        val ecuUpdateAvailable: Boolean = false,
        val components: SnapshotStateList<VehicleComponent> = mutableStateListOf(
            VehicleComponent(currentVersion = "", availableVersion = ""),
            VehicleComponent(type = ComponentType.BMS, currentVersion = "", availableVersion = ""),
            VehicleComponent(type = ComponentType.ICU, currentVersion = "", availableVersion = ""),
            VehicleComponent(type = ComponentType.BLE, currentVersion = "", availableVersion = ""),
            VehicleComponent(state = ComponentState.UNAVAILABLE, type = ComponentType.TCU, currentVersion = "", availableVersion = "")
        )
    )

    /**
     * Unlimited channel: trySend queues the event until the screen collects it.
     */
    internal val _firmwareListViewModelEventChannel = Channel<FirmwareListViewModelEvents>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to only one collector, so events queued before the screen
     * collects are delivered once.
     */
    val firmwareListViewModelEventChannel = _firmwareListViewModelEventChannel.receiveAsFlow()

    private val _uiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    // firmware download handler
    private val immediateFirmwareDownloadWorkerName = "FirmwareDownload_immediate"
    /**
     * Built once per ViewModel; with ExistingWorkPolicy.KEEP this request is ignored while unique
     * work of the same name is still pending or running.
     */
    private val _firmwareDownloadRequest: OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(FirmwareDownloadWorker::class.java).build()
    private val _workInfos: Flow<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkLiveData(immediateFirmwareDownloadWorkerName).asFlow()

    /**
     * Only the first WorkInfo for the unique name is forwarded; an empty list, before any work
     * exists, emits nothing.
     */
    private val _firmwareDownloadInfo: Flow<WorkInfo> = _workInfos.transform { workInfo ->
        val state = workInfo.firstOrNull()
        if(state != null) emit(state)
    }

    /**
     * A finished download, succeeded or failed, moves past the filter; a failed one leaves the
     * files stored before. Each one waits until BLE is connected, reads the installed versions from
     * the vehicle and compares them with the stored files for its region.
     */
    val getCurrentVersions: Flow<List<VehicleComponent>> = WorkInfoFilterFlow(_firmwareDownloadInfo)
        .onStart { // reset all components to their initial state until versions are read
            // onStart runs for every new collector, so each re-collection replaces the list with
            // fresh defaults rather than keeping old results.
            _uiState.update {
                it.copy(components = mutableStateListOf(
                    VehicleComponent(currentVersion = "", availableVersion = ""),
                    VehicleComponent(type = ComponentType.BMS, currentVersion = "", availableVersion = ""),
                    VehicleComponent(type = ComponentType.ICU, currentVersion = "", availableVersion = ""),
                    VehicleComponent(type = ComponentType.BLE, currentVersion = "", availableVersion = ""),
                    VehicleComponent(state = ComponentState.UNAVAILABLE, type = ComponentType.TCU, currentVersion = "", availableVersion = "")
                ))
            }
        }
        .onEach { ConnectionStateFilterFlow(bleComms.connectionState).first() }
        .transform {
            // The collector receives this flow's FlowCollector and the ViewModel, so it can call
            // the internal methods here and emit component lists downstream.
            FirmwareComponentsCollector(this, this@FirmwareListViewModel).emit(it)
        }
        .onEach { vehicleComponents ->
            refreshCurrentVersions(vehicleComponents)
        }

    /**
     * Starts the version check and firmware download as soon as the ViewModel is created, before
     * any screen collects getCurrentVersions.
     */
    init {
        checkAndDownloadFirmware()
    }

    /**
     * The component's type must already be in the list; otherwise indexOfFirst gives -1,
     * firstOrNull gives null and the !! throws. Setting the element in place notifies Compose
     * through the snapshot list, while only the ECU flag goes through _uiState.update.
     */
    internal fun updateComponentStatus(component: VehicleComponent) {
//        called when versions of components are updated
        if(component.isECU()){
            _uiState.update {
                it.copy(ecuUpdateAvailable = getStatus(component.currentVersion, component.availableVersion) == ComponentState.AVAILABLE)
            }
        }
        _uiState.value.components.apply {
            val index = indexOfFirst { it.type == component.type }
            set(index, firstOrNull { it.type == component.type }?.copy(
                state = getStatus(component.currentVersion, component.availableVersion),
                currentVersion = component.currentVersion,
                availableVersion = component.availableVersion,
                uri = component.uri
            )!!)
        }
    }

    /**
     * Navigation waits for backToECU to finish. A null uri sends no event.
     */
    fun onUpdateClick(uri:Uri?, component: ComponentType, version: String) = viewModelScope.launch {
        // lock screen before starting update process
        backToECU()
        navigateToFirmwareUpgrade(uri, component, version)
    }

    /**
     * The login event is only queued; the download work is enqueued either way, after
     * checkAppVersion returns.
     */
    private fun checkAndDownloadFirmware() = viewModelScope.launch {
        if(appVersionCheckRepository.checkAppVersion(true) == AppUpdateStatus.UpdateRequired){
            _firmwareListViewModelEventChannel.trySend(FirmwareListViewModelEvents.NavigateToLoginScreen)
        }
        workManager.beginUniqueWork(
            immediateFirmwareDownloadWorkerName,
            ExistingWorkPolicy.KEEP,
            _firmwareDownloadRequest
        ).enqueue()
    }

    /**
     * Takes the last entry returned for the vehicle type, flavour and component; an empty list
     * gives a null uri and so an empty available version.
     */
    internal suspend fun getComponentAvailableVersionForRegion(vehicleType: VehicleType, firmwareFlavour: Constants.FirmwareFlavour, component: ComponentType): VehicleComponent {
        val list =  firmwareDownloadRepository.getLatestFilename(vehicleType, firmwareFlavour, component)
        return  getComponentFileAndAvailableVersion(uri = list.lastOrNull(), component = component)
    }

    /**
     * currentVersion is left empty here and is filled in with the version read from the vehicle.
     */
    private fun getComponentFileAndAvailableVersion(uri: Uri?, component: ComponentType): VehicleComponent {
        val version = if(uri != null)
            firmwareDownloadRepository.getFirmwareVersionFromUri(uri)
        else null
        return VehicleComponent(
            availableVersion = version ?: "",
            currentVersion = "",
            type = component,
            uri = uri
        )
    }

    /**
     * Branch order matters: an empty or null current version counts as up to date before
     * "unavailable" is tested, and a missing file arrives as an empty string rather than null, so
     * it reaches the versionBelow and differsOnlyByPrefix checks. For example, current "" gives
     * UP_TO_DATE, and current "unavailable" gives UNAVAILABLE.
     */
    private fun getStatus(currentVersion: String?, availableVersion: String?): ComponentState {
        return if(availableVersion == null) ComponentState.UP_TO_DATE
        else if(currentVersion.isNullOrEmpty()) ComponentState.UP_TO_DATE
        else if(currentVersion == "unavailable") ComponentState.UNAVAILABLE
        // check version
        else if(currentVersion.versionBelow(availableVersion)) ComponentState.AVAILABLE
        // check prefix
        else if(currentVersion.differsOnlyByPrefix(availableVersion)) ComponentState.AVAILABLE
        else ComponentState.UP_TO_DATE
    }
    /**
     * Returns at once if there is no dashboard interface or its flow is null; otherwise it
     * suspends until the first dashboard value arrives, or until viewModelScope is cancelled if
     * none ever comes.
     */
    internal suspend fun backToECU(){
        // waits for the first dashboard value, if the vehicle exposes a dashboard
        vehicleInterfaceProvider.getVehicleInterface(IDashboard::class.java)?.dashboard?.first()
    }
}
