/*
 * Keeps the garage screen's list of vehicle cards in step with the Bluetooth connection, the
 * stored vehicles, the latest battery and charging readings and whether permissions are needed.
 * The state flow combines those five inputs and rewrites the card list in place as a side effect.
 * getBatteryAndRunStatus polls the dashboard and feeds the battery and charging inputs of that
 * combine. Both flows are cold, so nothing happens until they are collected. Card taps run
 * callbacks built here, which either act on the Bluetooth layer or push one-shot navigation and
 * connect events into a channel that the screen reads as a flow.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import com.dorrilin.commonandroid.persistence.Vehicle
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import com.dorrilin.commonandroid.repository.VehicleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies all four dependencies, and every coroutine launched here runs in viewModelScope,
 * so it ends when that scope is cancelled.
 */
@HiltViewModel
class GarageViewModel @Inject constructor(
    internal val bleComms: BleComms,
    internal val vehicleRepository: VehicleRepository,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
    private val prefDataStoreRepository: PrefDataStoreRepository
) : ViewModel() {
    /**
     * Unlimited channel: trySend queues the event until the screen collects it.
     */
    internal val _garageViewModelEventChannel = Channel<GarageViewModelEvents>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to just one collector and removes it from the channel, so two
     * collectors would split the events rather than each seeing them all.
     */
    val garageViewModelEventChannel = _garageViewModelEventChannel.receiveAsFlow()

    /**
     * One-shot events for the screen; ConnectToVehicle carries the address held in
     * _connectionAddress when it is sent.
     */
    sealed class GarageViewModelEvents {
        object NavigateBack : GarageViewModelEvents()
        object NavigateToVehicleSettings : GarageViewModelEvents()
        data class ConnectToVehicle(val address: String) : GarageViewModelEvents()
        data class NavigateToRegistration(val riderApiId: UUID) : GarageViewModelEvents()
        data class NavigateToTips(val tip: Tip) : GarageViewModelEvents()
        data class NavigateToVMSVerification(val vmsReference: String) : GarageViewModelEvents()
    }

    /**
     * vehicle stays null and address stays at its default for the permission and Bluetooth
     * placeholder cards; vehicle cards set both from the Vehicle.
     */
    data class CardItem(val vehicle: Vehicle? = null, val address: String = "", val cardState: CardState)

    data class UIState(
        val vehicleCards: SnapshotStateList<CardItem> = mutableStateListOf()
    )

    /**
     * _uiState.value is never replaced; cards are changed inside its SnapshotStateList, so uiState
     * emits only its first value and Compose sees changes through the list's snapshot state.
     */
    private val _uiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    sealed class BottomSheetState {
        object ActionRemoveFromGarage : BottomSheetState()
        object ActionCancelRegistration : BottomSheetState()
        object VehicleOptionsVinVerificationRequired : BottomSheetState()
        object VehicleOptionsCancelRegistration : BottomSheetState()
        object VehicleOptionsRemoveFromGarage : BottomSheetState()
        object VehicleOptionsRegistration : BottomSheetState()
    }

    sealed class RegistrationCancellationUiState {
        object Loading : RegistrationCancellationUiState()
        object Success : RegistrationCancellationUiState()
        data class Error(val error: RiderAPIErrorResponse?) : RegistrationCancellationUiState()
    }

    /**
     * Null until a cancellation state is posted; the writable flow is internal, so code anywhere
     * in the module can set it.
     */
    internal val _registrationCancellationUiState = MutableStateFlow<RegistrationCancellationUiState?>(null)
    val registrationCancellationUiState: StateFlow<RegistrationCancellationUiState?> =
        _registrationCancellationUiState.asStateFlow()

    private val connectionState = bleComms.connectionState

    /**
     * distinctUntilChanged skips a re-emitted list equal to the last one. state captures this flow
     * once during construction, so assigning the var later does not change what state combines.
     */
    internal var vehicles = vehicleRepository.vehicles.distinctUntilChanged()

    /**
     * Written only by the dashboard polling loop; until its first reading, a Connected card shows
     * 0 and not charging.
     */
    private val _batteryPercentage = MutableStateFlow(0)
    private val _isCharging = MutableStateFlow(false)

    /**
     * Set by onTapToConnect to the tapped vehicle's address just before connectToVehicle sends it.
     */
    internal var _connectionAddress = ""

    data class PermissionsState(
        val permissionsRequired: Boolean = false,
    )

    private val _permissionsAndBluetoothState = MutableStateFlow(PermissionsState())

    /**
     * When true, the next combine pass replaces every card with a single PermissionRequired card,
     * ahead of any Bluetooth state; false lets the vehicle cards be rebuilt.
     */
    fun setPermissions(required: Boolean) {
        _permissionsAndBluetoothState.update {
            _permissionsAndBluetoothState.value.copy(permissionsRequired = required)
        }
    }

    // While connected, reads the dashboard once a second to refresh battery and charging state
    val getBatteryAndRunStatus: Flow<BleComms.ConnectionState> = bleComms.connectionState.transformLatest {
        // The loop condition tests the state value that triggered this emission, so polling
        // repeats once a second until the next emission or the collecting coroutine cancels it.
        // Cancellation takes effect at delay or at a read.
        while (it == BleComms.ConnectionState.Connected) {
            // Nothing is written when the provider has no dashboard interface or the reading is
            // null; first suspends until the dashboard emits, so each round waits for one reading
            // before the one-second delay.
            vehicleInterfaceProvider.getVehicleInterface(IDashboard::class.java)?.dashboard?.first()?.let { dashboardDetails ->
                _batteryPercentage.value = dashboardDetails.batteryPercentageRounded()
                _isCharging.value = dashboardDetails.telltales.chargeActive
            }
            delay(1000)
        }
    }

    /**
     * Emits Unit; the work is the side effect on vehicleCards. Precedence is permissions, then
     * Bluetooth disabled, then vehicle cards. For example, permissions required with Bluetooth
     * disabled shows only the PermissionRequired card.
     */
    val state: Flow<Unit> =
        combine(
            connectionState,
            vehicles,
            _batteryPercentage.asStateFlow(),
            _isCharging.asStateFlow(),
            _permissionsAndBluetoothState.asStateFlow()
        ) { state, list: List<Vehicle>, batteryPercentage: Int, isCharging: Boolean, perms: PermissionsState ->

            if (perms.permissionsRequired) {
                // Clearing first leaves exactly one PermissionRequired card, and its tap callback
                // does nothing.
                _uiState.value.vehicleCards.clear()
                if (_uiState.value.vehicleCards.none { it.cardState is CardState.PermissionRequired }) {
                    _uiState.value.vehicleCards.add(
                        CardItem(
                            cardState = CardState.PermissionRequired({})
                        ))
                }
            } else if (state == BleComms.ConnectionState.BluetoothDisabled) {
                // As above, this leaves one BluetoothDisabled card with an empty tap callback.
                _uiState.value.vehicleCards.clear()
                if (_uiState.value.vehicleCards.none { it.cardState is CardState.BluetoothDisabled })
                    _uiState.value.vehicleCards.add(
                        CardItem(
                            cardState = CardState.BluetoothDisabled({})
                        ))
            } else {
                // Leaving permission or Bluetooth mode drops the placeholder card so it is not
                // kept beside vehicle cards; with no vehicles the list ends empty.
                if (_uiState.value.vehicleCards.any { it.cardState is CardState.PermissionRequired }) {
                    _uiState.value.vehicleCards.clear()
                } else if (_uiState.value.vehicleCards.any { it.cardState is CardState.BluetoothDisabled }) {
                    _uiState.value.vehicleCards.clear()
                }

                // On a count mismatch, or when a vehicle has no card, the cards are rebuilt in
                // vehicle order. Only the vehicle whose address matches the current peripheral
                // gets a live state; the rest start as not connected.
                if (list.size != _uiState.value.vehicleCards.size ||
                    list.any { v -> _uiState.value.vehicleCards.none { card -> card.vehicle?.peripheralAddress == v.peripheralAddress } }) {
                    _uiState.value.vehicleCards.clear()
                    list.forEach {
                        // getCurrentPeripheral is read again for each vehicle, so each comparison
                        // uses the peripheral that is current at that step.
                        if (it.peripheralAddress == bleComms.getCurrentPeripheral()?.address) {
                            _uiState.value.vehicleCards.add(
                                CardItem(
                                    cardState = refreshState(state, it, batteryPercentage, isCharging),
                                    address = it.peripheralAddress,
                                    vehicle = it
                                )
                            )
                        } else {
                            _uiState.value.vehicleCards.add(
                                CardItem(
                                    cardState = CardState.VehicleNotConnected(
                                        it,
                                        { onTapToConnect(it) }
                                    ),
                                    address = it.peripheralAddress,
                                    vehicle = it,
                                )
                            )
                        }
                    }
                } else if (list.isNotEmpty()) {
                    // Here the counts match and every vehicle has a card, so cards are updated in
                    // place and selectedVehicleId below always finds a card.
                    list.forEach {
                        // Index of the card for the current peripheral. It is -1 when that
                        // peripheral is on no card, so every card is reset, and 0 when there is no
                        // peripheral, so the first card gets the live state. Example: with cards A
                        // and B and B's address current, this gives 1, so B is refreshed and A is
                        // reset.
                        val currentConnectedVehicleId = if (bleComms.getCurrentPeripheral() != null) {
                            _uiState.value.vehicleCards.indexOfFirst { card ->
                                card.vehicle?.peripheralAddress == bleComms.getCurrentPeripheral()?.address
                            }
                        } else 0
                        val selectedVehicleId = _uiState.value.vehicleCards.indexOfFirst { _vehicleCard ->
                            _vehicleCard.vehicle?.peripheralAddress == it.peripheralAddress
                        }
                        // Only the card at the live index is rebuilt from refreshState; copy keeps
                        // its address.
                        if (selectedVehicleId == currentConnectedVehicleId) {
                            _uiState.value.vehicleCards[selectedVehicleId] =
                                _uiState.value.vehicleCards[selectedVehicleId].copy(
                                    cardState = refreshState(state, it, batteryPercentage, isCharging),
                                    vehicle = it
                                )
                        } else {
                            // This launches a separate coroutine and returns without waiting, so
                            // the card is reset after this pass rather than within it.
                            setVehicleNotConnected(it, it.peripheralAddress)
                        }
                    }
                }
            }
        }

    /**
     * connectToVehicle reads _connectionAddress, so the address is stored before it is called. The
     * old link is dropped and the current card reset before the vehicle is upserted, and the
     * ConnectToVehicle event goes out after a 20 ms delay.
     */
    internal fun onTapToConnect(vehicle: Vehicle) = viewModelScope.launch {
        bleComms.disconnect()
        setVehicleNotConnected()
        _connectionAddress = vehicle.peripheralAddress
        vehicleRepository.upsertVehicle(vehicle)
        delay(20)
        connectToVehicle()
    }

    /**
     * With auto-connect on, the first card not already in VehicleNotConnected is reset; otherwise
     * the first card is. When no card qualifies (none connected), there is nothing to reset.
     */
    private suspend fun setVehicleNotConnected() {
        var currentVehicle: CardItem?
        if (prefDataStoreRepository.autoConnectSetting.first()) {
            currentVehicle =
                _uiState.value.vehicleCards.firstOrNull { _vehicleCardState -> _vehicleCardState.cardState !is CardState.VehicleNotConnected }
        } else {
            currentVehicle =
                _uiState.value.vehicleCards.firstOrNull()
        }
        if (currentVehicle == null) return
        // indexOf uses data class equality and gives the first card equal to the one found.
        val currentVehicleIndex =
            _uiState.value.vehicleCards.indexOf(currentVehicle)
        val vehicleCard =
            _uiState.value.vehicleCards[currentVehicleIndex].vehicle
        val address =
            _uiState.value.vehicleCards[currentVehicleIndex].address

        // For a placeholder card, the vehicle passed on is null.
        setVehicleNotConnected(vehicleCard, address)
    }

    /**
     * Finds the card by the vehicle's vmsReference, not by address, so the first card with an
     * equal reference is replaced. first throws when no card matches and !! throws for a null
     * vehicle, both inside the launched coroutine. The new card's tap goes through onTapToConnect.
     */
    private suspend fun setVehicleNotConnected(vehicleCard: Vehicle?, address: String) = viewModelScope.launch {
        val currentState =
            _uiState.value.vehicleCards.first { vehicle ->
                vehicle.vehicle?.vmsReference == vehicleCard?.vmsReference
            }

        val currentStateIndex =
            _uiState.value.vehicleCards.indexOfFirst { vehicle ->
                vehicle.vehicle?.vmsReference == vehicleCard?.vmsReference
            }

        _uiState.value.vehicleCards[currentStateIndex] = currentState.copy(
            vehicle = vehicleCard,
            cardState = CardState.VehicleNotConnected(
                vehicleCard!!,
                { onTapToConnect(vehicleCard) }
            )
        )
    }

    fun onCloseClick() = viewModelScope.launch { _garageViewModelEventChannel.trySend(GarageViewModelEvents.NavigateBack) }

    /**
     * Reads _connectionAddress when the launched coroutine runs.
     */
    internal fun connectToVehicle() = viewModelScope.launch { _garageViewModelEventChannel.trySend(GarageViewModelEvents.ConnectToVehicle(_connectionAddress)) }

    /**
     * Used as the tap callback of the VehicleUnavailable and UnableToConnect cards built in
     * refreshState.
     */
    private fun openConnectionTips(tip: Tip) = viewModelScope.launch {
        _garageViewModelEventChannel.trySend(
            GarageViewModelEvents.NavigateToTips(tip)
        )
    }

    /**
     * Used as the tap callback of the Connected card.
     */
    private fun openVehicleSettings() = viewModelScope.launch {
        _garageViewModelEventChannel.trySend(GarageViewModelEvents.NavigateToVehicleSettings)
    }

    /**
     * Each handler passes this view model to a function that takes it, in its own coroutine on
     * viewModelScope, so the work is cancelled along with that scope.
     */
    fun onRemoveFromGarageClick(vehicle: Vehicle) = viewModelScope.launch { removeFromGarage(this@GarageViewModel, vehicle) }
    fun onCancelRegistration(vehicle: Vehicle?) = viewModelScope.launch { cancelRegistration(this@GarageViewModel, vehicle) }
    fun onRegistrationClick(vehicle: Vehicle?) = viewModelScope.launch { handleRegistrationClick(this@GarageViewModel, vehicle) }
    fun onVMSVerificationClick(vehicle: Vehicle?) = viewModelScope.launch { handleVmsVerificationClick(this@GarageViewModel, vehicle) }

    /**
     * Maps the connection state to one vehicle's live card. Connected carries battery and charging
     * and opens vehicle settings on tap. VehicleUnavailable and UnableToConnect open the matching
     * tip. Any other state gives VehicleNotConnected.
     */
    private fun refreshState(
        state: BleComms.ConnectionState,
        it: Vehicle,
        batteryPercentage: Int,
        isCharging: Boolean
    ): CardState = if (state == BleComms.ConnectionState.Connected) {
        CardState.Connected(it, batteryPercentage, isCharging) { openVehicleSettings() }
    } else if (state == BleComms.ConnectionState.Connecting) {
        CardState.Connecting(it)
    } else if (state == BleComms.ConnectionState.VehicleUnavailable) {
        CardState.VehicleUnavailable(it) {
            openConnectionTips(
                Tip.Unavailable
            )
        }
    } else if (state is BleComms.ConnectionState.UnableToConnect) {
        // UnableToConnect is matched with is, so any instance of that type qualifies, while the
        // other states are compared with ==.
        CardState.UnableToConnect(it) {
            openConnectionTips(
                Tip.UnableToConnect
            )
        }
    } else if (state == BleComms.ConnectionState.Scanning) {
        CardState.Scanning(it)
    } else {
        // This tap calls connectPeripheral directly, without the disconnect, upsert and
        // ConnectToVehicle event that onTapToConnect performs.
        CardState.VehicleNotConnected(it) { bleComms.connectPeripheral(it.peripheralAddress) }
    }
}
