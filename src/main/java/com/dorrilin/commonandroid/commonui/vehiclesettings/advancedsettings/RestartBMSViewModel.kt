package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ISystemReset
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

class RestartBMSViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    private val _ignoreDisconnect = MutableStateFlow(false)
    val ignoreDisconnect: StateFlow<Boolean> = _ignoreDisconnect.asStateFlow()

    /**
     * Fails at once when there is no ISystemReset interface; otherwise returns only after the
     * connection leaves Connected, and if it never does, this stays suspended
     * until its coroutine is cancelled.
     */
    suspend fun onRestartBMSClick(): ActionResult {
        // With no ISystemReset interface, no reset is sent, so there is nothing to wait for.
        val vehicleInterface = vehicleInterfaceProvider.getVehicleInterface(ISystemReset::class.java)
            ?: return ActionResult(success = false)
        // Set before the reset so observers already see the resulting disconnect as expected.
        _ignoreDisconnect.value = true // mark expected disconnect
        vehicleInterface.resetBMS()
        // Wait for the device to leave the connected state
        bleComms.connectionState
            .filter { it != BleComms.ConnectionState.Connected }
            .take(1)
            .collect()
        return ActionResult()
    }
}
