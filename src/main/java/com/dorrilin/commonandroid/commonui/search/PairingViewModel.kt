/*
 * Runs the vehicle pairing screen. On creation it records the current peripheral's address and
 * starts pairing after a short delay. The screen receives one-shot navigation and dialog events
 * through an unlimited channel exposed as a flow. On a device it asks the screen to connect to the
 * bonded device, then waits for the first Connected state to mark success, store the vehicle and
 * look up its details. In an emulator debug run it goes straight to the lookup, which picks the
 * next screen from network state, a 5-second limit, the API error code or the ownership status.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.persistence.VehicleOwnershipStatus
import com.dorrilin.commonandroid.repository.VehicleRepository
import com.dorrilin.commonandroid.utils.INetworkUtils
import com.dorrilin.commonandroid.utils.isRunningDebugOnEmulator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class PairingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle, // Injected SavedStateHandle
    private val bleComms: BleComms,
    private val vehicleRepository: VehicleRepository,
    private val networkUtils: INetworkUtils,
) : ViewModel() {

    /**
     * Events the screen acts on. Each one is queued by trySend and delivered once to whichever
     * collector is active.
     */
    sealed class SearchViewModelEvent {
        data class ConnectToAlreadyBondedDevice(val device: DiscoveredDeviceData) :
            SearchViewModelEvent()

        object ShowBleResetRequiredDialog : SearchViewModelEvent()
        object OnCloseButtonClick : SearchViewModelEvent()
        data class NavigateToTips(val tip: Tip) : SearchViewModelEvent()
        object NavigateToHomeScreen : SearchViewModelEvent()
        data class NavigateToVMSVerification(val vmsReference: String) : SearchViewModelEvent()

        data class NavigateToRegistration(val riderAPIId: UUID) : SearchViewModelEvent()

        data class ApiError(val message: String) : SearchViewModelEvent()
    }

    /**
     * Unlimited channel: trySend queues the event until the screen collects it.
     */
    private val _searchViewModelEventChannel = Channel<SearchViewModelEvent>(Channel.UNLIMITED)
    val searchViewModelEvent: Flow<SearchViewModelEvent> =
        _searchViewModelEventChannel.receiveAsFlow()

    /**
     * Set to true once a connection is seen, or right away in an emulator debug run. Compose
     * observes it as state.
     */
    val pairingSuccess = mutableStateOf(false)
    private var macAddressToRestore: String? = ""

    /**
     * receiveAsFlow may be collected again, as the screen does after each stop and start; each
     * element goes to one collector.
     */
    val pairingError = bleComms.pairingError.receiveAsFlow().onEach {
        // Only this exact message triggers the tips screen; any other pairing error message passes
        // through with no action.
        if (it == "Bonding failed") {
            onPairingError()
        }
    }

    /**
     * Only true values open the reset dialog; false values are passed on unchanged.
     */
    val bleResetRequired = bleComms.vehicleBleResetRequired.receiveAsFlow().onEach {
        if (it) {
            onBleResetRequired()
        }
    }

    /**
     * Read from the saved-state key "deviceData" and may be null. When it is null, pair() logs
     * instead of sending the connect event.
     */
    val discoveredDeviceData: DiscoveredDeviceData? =
        DiscoveredDeviceData.deserialise(savedStateHandle.get<String>("deviceData") ?: "")

    /**
     * The peripheral address is captured before pair() launches its coroutine.
     */
    init {
        macAddressToRestore = bleComms.getCurrentPeripheral()?.address
        pair()
    }

    /**
     * first() stops collecting after the first Connected state, so later reconnections trigger
     * nothing. Because onEach runs before first() returns, the whole details lookup completes
     * inside this coroutine.
     */
    private fun checkForVMSandRegistrationRequirements() = viewModelScope.launch {
        bleComms.connectionState.filter {
            it is BleComms.ConnectionState.Connected
        }.onEach {
            pairingSuccess.value = true

            vehicleRepository.upsertVehicle(discoveredDeviceData)

            getVehicleDetailsFromAPI()

        }.first()
    }

    /**
     * Sends NavigateToHomeScreen at once when offline. After the timed block, it sends another
     * Home event only if the 5-second limit expired.
     */
    private suspend fun getVehicleDetailsFromAPI() {
        // 1. Fast-Path Exit: Immediately navigate home if there's no network.
        if (!networkUtils.isNetworkConnectedImmediate()) {
            _searchViewModelEventChannel.trySend(SearchViewModelEvent.NavigateToHomeScreen)
            return
        }

        // Navigate home if the vehicle details are not handled within the time limit.
        val result: Unit? = withTimeoutOrNull(5000L) {
            vehicleRepository.upsertVehicle(discoveredDeviceData)

            // 3. Fetch Initial Vehicle Details (Single Fetch)
            val vmsReference = discoveredDeviceData?.vmsReference ?: run {
                _searchViewModelEventChannel.trySend(SearchViewModelEvent.NavigateToHomeScreen)
                return@withTimeoutOrNull
            }

            // Stays 0 if onCallApi never runs. The elapsed time is then huge, and the delays
            // coerce to 0.
            var startCall = 0L
            val vehicleFlow = vehicleRepository.getVehicleDetails(
                vmsReference = vmsReference,
                onCallApi = {
                    startCall = System.currentTimeMillis()
                }
            ) { error ->
                launch {
                    // A null error means the call did not fail, so no event comes from this
                    // callback.
                    if (error == null) return@launch

                    // Before navigating, ensure the UI shows a loading state for at least `MINIMUM_LOADING_TIME`.
                    val elapsedTime = System.currentTimeMillis() - startCall
                    // For example, an error 800 ms after the call started waits 2500 - 800 = 1700
                    // ms.
                    delay((MINIMUM_LOADING_TIME - elapsedTime).coerceAtLeast(0L))

                    when (error.code) {
                        // A 404 sends the user to VMS verification. The reference is non-null
                        // here, because the request was made with it.
                        404 -> {
                            _searchViewModelEventChannel.trySend(
                                SearchViewModelEvent.NavigateToVMSVerification(
                                    discoveredDeviceData?.vmsReference!!
                                )
                            )
                        }

                        else -> _searchViewModelEventChannel.trySend(SearchViewModelEvent.NavigateToHomeScreen)
                    }
                }
            }

            // 5. Collect the flow to get the details and determine navigation priority.
            val details = vehicleFlow.firstOrNull() ?: return@withTimeoutOrNull

            // Enforce minimum loading time.
            delay((MINIMUM_LOADING_TIME - (System.currentTimeMillis() - startCall)).coerceAtLeast(0L))

            when (details.vehicleOwnershipStatus) {
                VehicleOwnershipStatus.Claimable -> {
                    // riderAPIId!! throws if a Claimable vehicle has no rider ID.
                    _searchViewModelEventChannel.trySend(
                        SearchViewModelEvent.NavigateToRegistration(
                            details.riderAPIId!!
                        )
                    )
                }

                // Every other status, including null, goes to the home screen.
                VehicleOwnershipStatus.OwnedByUser,
                VehicleOwnershipStatus.NotClaimable,
                VehicleOwnershipStatus.Unknown,
                null,
                    -> _searchViewModelEventChannel.trySend(SearchViewModelEvent.NavigateToHomeScreen)
            }
        }

        if (result == null) {
            _searchViewModelEventChannel.trySend(SearchViewModelEvent.NavigateToHomeScreen)
        }
    }

    private fun pair() =
        viewModelScope.launch {
            delay(250)
            // In an emulator debug run, no BLE connection is attempted.
            if (isRunningDebugOnEmulator()) {
                // If we are not running on a device, just set the pairing success to true to
                // emit the correct event
                pairingSuccess.value = true

                getVehicleDetailsFromAPI()
            } else {
                // If we are running on a device, start the pairing process
                if (discoveredDeviceData != null) {
                    _searchViewModelEventChannel.trySend(
                        SearchViewModelEvent.ConnectToAlreadyBondedDevice(
                            discoveredDeviceData
                        )
                    )
                } else {
                    Timber.e("No device data found")
                }

                // Runs even when the device data is null; it then just waits for a Connected
                // state.
                checkForVMSandRegistrationRequirements()
            }
        }

    /**
     * Public so the pairingError flow can call it. It disconnects first, then queues the
     * Unable-to-pair tip.
     */
    fun onPairingError() = viewModelScope.launch {
        Timber.e("Pairing error")
        bleComms.disconnect()
        _searchViewModelEventChannel.trySend(SearchViewModelEvent.NavigateToTips(Tip.UnableToPair))
    }

    fun onBleResetRequired() = viewModelScope.launch {
        // There has been a bluetooth error that requires the user to restart bluetooth
        // Trigger the event that will pop up the 'Bluetooth Reset Required' dialog
        _searchViewModelEventChannel.trySend(SearchViewModelEvent.ShowBleResetRequiredDialog)
    }

    /**
     * Disconnects before telling the screen to close.
     */
    fun onCloseButtonClick() = viewModelScope.launch {
        bleComms.disconnect()
        _searchViewModelEventChannel.trySend(SearchViewModelEvent.OnCloseButtonClick)
    }

    companion object {
        /**
         * Minimum time, in milliseconds, that the loading state is shown before navigating,
         * measured from the API call start.
         */
        private const val MINIMUM_LOADING_TIME = 2500L
    }
}
