/*
 * Runs a vehicle search screen. On creation it either shows one fixed sample device when
 * isRunningDebugOnEmulator() is true, or loads the user's fleet permissions and then mirrors BLE
 * scan results into a filtered list. Screen actions start and stop scanning and send one-time
 * navigation events through a channel. Each scan starts a 15-second timer that sends a no-vehicles
 * tip and stops scanning if the list is still empty. Finding a device, choosing one or closing the
 * screen cancels that timer.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import com.dorrilin.commonandroid.repository.VehicleRepository
import com.dorrilin.commonandroid.utils.fleetName
import com.dorrilin.commonandroid.utils.isRunningDebugOnEmulator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val prefDataStoreRepository: PrefDataStoreRepository,
    private val vehicleRepository: VehicleRepository,
    private val authenticationRepository: AuthenticationRepository,
) : ViewModel() {

    /**
     * Unlimited channel: trySend queues the event until the screen collects it.
     */
    private val _searchViewModelV2EventChannel = Channel<SearchViewModelEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to a single collector, so an event is consumed once rather
     * than replayed to every observer.
     */
    val searchViewModelV2Event = _searchViewModelV2EventChannel.receiveAsFlow()

    private val _discoveredDevices = MutableStateFlow<List<DiscoveredDeviceData>>(emptyList())
    val discoveredDevices = _discoveredDevices.asStateFlow()

    private val _fleetPermissions = MutableStateFlow<List<String>>(emptyList())
    val fleetPermissions = _fleetPermissions.asStateFlow()

    /**
     * Holds the current no-devices timer, or null before the first scan, so later calls can cancel
     * it.
     */
    private var noBikesFoundTimeoutJob: Job? = null

    init {
        viewModelScope.launch {
            if (isRunningDebugOnEmulator()) {
                _discoveredDevices.value = listOf(
                    DiscoveredDeviceData(
                        vmsReference = "UB-9980",
                        nickname = "My UBCO",
                        address = "UB-9980"
                    )
                )
            } else {
                // This call is awaited before collection starts, so the permission filter never
                // runs against the initial empty list.
                _fleetPermissions.value = getFleetPermissions()
                collectDiscoveredDevices()
            }
        }
    }

    /**
     * The connection is dropped before a manual scan begins. The timer still starts on the
     * sample-device path, but it finds a non-empty list and does nothing.
     */
    fun startScanning() = viewModelScope.launch {
        if (!isRunningDebugOnEmulator()) {
            bleComms.disconnect()
            bleComms.startScanning(manualScan = true)
        }
        startNoBikesTimeoutJob()
    }

    fun stopScanning() = viewModelScope.launch {
        if (!isRunningDebugOnEmulator()) bleComms.stopScanning()
    }

    private fun startNoBikesTimeoutJob() {
        // A resume restarts the timer; the one from the previous resume must not fire as well.
        noBikesFoundTimeoutJob?.cancel()
        noBikesFoundTimeoutJob = viewModelScope.launch {
            delay(15000)
            if (_discoveredDevices.value.isEmpty()) {
                Timber.i("Search on timeout")
                _searchViewModelV2EventChannel.trySend(SearchViewModelEvent.NavigateToTips(Tip.NoVehicles))
                stopScanning()
            }
        }.also { it.start() }
    }

    private fun collectDiscoveredDevices() = viewModelScope.launch {
        val vehiclesToConnectTo = vehicleRepository.getVehiclesToConnectTo()
        delay(2000L)
        // The known addresses are read once, so a vehicle added later is not excluded during this
        // collection.
        val existingDeviceAddresses = vehiclesToConnectTo.map { it.peripheralAddress }
        // collectLatest drops the handling of an older device list when a newer one arrives. Each
        // list is filtered again in full.
        bleComms.discoveredDevices.collectLatest { discoveredDevices ->
            // Skip devices that are already known vehicles
            _discoveredDevices.value = discoveredDevices.filter { device ->
                !existingDeviceAddresses.contains(device.address)
            }.filter { device ->
                hasFleetPermission(device.nickname ?: "")
            }
            // Once any filtered device is shown, the timer is cancelled, so the no-vehicles tip
            // cannot appear after a result.
            if (this@SearchViewModel.discoveredDevices.value.isNotEmpty()) noBikesFoundTimeoutJob?.cancel()
        }
    }

    fun onVehicleSelectionClick(discoveredDeviceData: DiscoveredDeviceData) = viewModelScope.launch {
        // The timer is cancelled first so it cannot send a tip after the pairing navigation.
        noBikesFoundTimeoutJob?.cancel()
        stopScanning()
        _searchViewModelV2EventChannel.trySend(
            SearchViewModelEvent.NavigateToPairing(discoveredDeviceData = discoveredDeviceData)
        )
    }

    fun onCloseButtonClick() = viewModelScope.launch {
        noBikesFoundTimeoutJob?.cancel()
        stopScanning()
        _searchViewModelV2EventChannel.trySend(SearchViewModelEvent.OnCloseButtonClick)
    }

    fun onShowGenericTips() = viewModelScope.launch {
        _searchViewModelV2EventChannel.trySend(SearchViewModelEvent.NavigateToTips(Tip.Generic))
    }

    private suspend fun getFleetPermissions(): List<String> {
        val credentials = authenticationRepository.getLatestCredentials()
        return authenticationRepository.fleetPermissions(credentials)
    }

    /**
     * A name whose fleetName() is null always passes. If fleetName() returns "X", the name passes
     * only when the permissions contain "X" or "all".
     */
    fun hasFleetPermission(name: String): Boolean {
        val fleetPermission = name.fleetName()
        return fleetPermission == null
                || fleetPermissions.value.contains(fleetPermission)
                || fleetPermissions.value.contains("all")
    }

    /**
     * These are one-time screen events sent through the unlimited channel above.
     */
    sealed class SearchViewModelEvent {
        data class NavigateToPairing(val discoveredDeviceData: DiscoveredDeviceData) : SearchViewModelEvent()
        data class NavigateToTips(val tip: Tip) : SearchViewModelEvent()
        object OnCloseButtonClick : SearchViewModelEvent()
    }
}
