/*
 * Maps one connection state for a paired vehicle onto the view model's card, and each branch
 * writes the matching card with its follow-up action. In the Connected state it waits for a
 * battery reading and saves vehicle details only when the card first becomes Connected. Idle and
 * unmatched states keep the current card.
 */
package com.mellaza.gen5.ui

import com.dorrilin.commonandroid.commonui.cards.CardState
import com.mellaza.gen5.ui.home.HomeViewModel

internal class RefreshStateAction(
    private val state: com.dorrilin.bleandroid.repository.BleComms.ConnectionState,
    private val viewModel: MainViewModel,
    private val uiState: HomeViewModel.DashState,
    private val vehicle: com.dorrilin.commonandroid.persistence.Vehicle,
) {
    suspend fun run() {
        if (state == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.Connected) {
            // Any successful connection clears the re-pair prompt flag.
            viewModel.hasAskedToRePair = false
            // A null battery reading leaves the card untouched, so a Connecting card, for example,
            // stays up until the first percentage arrives.
            uiState.batteryPercentage?.let { batteryPercentage ->
                val previousCardState = viewModel._cardState.value
                viewModel._cardState.value =
                    CardState.Connected(
                        vehicle = vehicle,
                        batteryPercentage = batteryPercentage,
                        isCharging = uiState.isCharging,
                        action = OpenVehicleSettingsAction(viewModel),
                    )
                // Compares against the card read before the overwrite, so details are saved once
                // on entering Connected and not on each battery update.
                if (previousCardState !is CardState.Connected) {
                    viewModel.vehicleRepository.updateVehicleDetails(vehicle)
                }
            }
        } else if (state == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.Connecting) {
            // The Connecting card carries no action.
            viewModel._cardState.value = CardState.Connecting(vehicle = vehicle)
        } else if (state == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.Idle) {
            // Idle keeps the current card.
        } else if (state == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.NotConnected) {
            viewModel._cardState.value =
                CardState.VehicleNotConnected(
                    vehicle = vehicle,
                    action = ReconnectToExistingVehicleAction(viewModel),
                )
        } else if (state == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.VehicleUnavailable) {
            viewModel._cardState.value =
                CardState.VehicleUnavailable(
                    vehicle = vehicle,
                    action = NavigateToTipsUnavailableAction(viewModel),
                )
        } else if (state is com.dorrilin.bleandroid.repository.BleComms.ConnectionState.UnableToConnect) {
            // UnableToConnect is matched with is, so any instance of it matches, unlike the
            // equality checks on the other states.
            viewModel._cardState.value =
                CardState.UnableToConnect(
                    vehicle = vehicle,
                    action = NavigateToTipsUnableToConnectAction(viewModel),
                )
        } else if (state == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.BluetoothDisabled) {
            // The view model builds the Bluetooth-disabled card, not this method.
            viewModel.setBluetoothDisabledState()
        } else if (state == com.dorrilin.bleandroid.repository.BleComms.ConnectionState.Scanning) {
            viewModel._cardState.value = CardState.Scanning(vehicle = vehicle)
        } else {
            viewModel._cardState.value = viewModel._cardState.value
        }
    }
}
