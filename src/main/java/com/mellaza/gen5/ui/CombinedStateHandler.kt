/*
 * Chooses the main card from the vehicle list, connection state and permission state. It checks
 * the conditions in priority order and stops at the first one that sets a card. Only when every
 * blocking case passes does it start a first connection and hand off to refreshState for the card
 * that matches the connection state.
 */
package com.mellaza.gen5.ui

import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.utils.isRunningDebugOnEmulator

internal class CombinedStateHandler(
    private val viewModel: MainViewModel,
) {
    suspend fun handle(
        vehicles: List<com.dorrilin.commonandroid.persistence.Vehicle>,
        connectionState: com.dorrilin.bleandroid.repository.BleComms.ConnectionState,
        permissionsState: com.dorrilin.commonandroid.commonui.garage.GarageViewModel.PermissionsState,
        uiState: com.mellaza.gen5.ui.home.HomeViewModel.DashState,
    ) {
        // Keeps the reconnection target in step with the first vehicle in the list; the address is
        // null when no vehicle is paired.
        viewModel.bleComms.updateCurrentMacAddressForAdapterReconnection(vehicles.firstOrNull()?.peripheralAddress)

        if (permissionsState.permissionsRequired) {
            viewModel._cardState.value =
                CardState.PermissionRequired(action = PermissionRequiredAction)
            return
        }

        viewModel.getLocationIfPossible()

        // Reads the live repository state, not the connectionState argument.
        if (viewModel.bleComms.connectionState.value == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.BluetoothDisabled) {
            viewModel._cardState.value =
                CardState.BluetoothDisabled(action = BluetoothDisabledAction)
            return
        }

        if (vehicles.isEmpty()) {
            viewModel._cardState.value = CardState.NoVehiclePaired(action = OpenSearchScreenAction(viewModel))
            return
        }

        // Debug builds on an emulator always show the pairing card.
        if (isRunningDebugOnEmulator()) {
            viewModel._cardState.value = CardState.NoVehiclePaired(action = OpenSearchScreenFromEmulatorAction(viewModel))
            return
        }

        // viewModelFirstConnect is cleared after the call, so the automatic connect on Idle
        // happens only once.
        if (connectionState == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.Idle && viewModel.viewModelFirstConnect) {
            viewModel.connectToVehicle(vehicles.first().peripheralAddress)
            viewModel.viewModelFirstConnect = false
        }

        viewModel.refreshState(connectionState, vehicles.first(), uiState)
    }
}
