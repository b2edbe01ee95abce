package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFtl
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * Settings model whose flag reads regen control availability from the vehicle's FTL interface.
 */
class StealthViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {
    /**
     * On each connection, emits whether the vehicle's FTL features report regen control as available
     */
    val isGen5: Flow<Boolean> = bleComms.connectionState
        .filter { state: BleComms.ConnectionState -> state == BleComms.ConnectionState.Connected }
        .transform {
            // Looked up again on every Connected state, so a reconnect reads the current vehicle;
            // first() waits for one features value.
            val initialState = vehicleInterfaceProvider.getVehicleInterface(IFtl::class.java)

            // No FTL interface for this vehicle, nothing to emit
            if (initialState == null) {
                // This ends only this connection's emission, and later connections are still
                // handled.
                return@transform
            }

            // A missing features flow or value emits nothing
            initialState.features?.first()?.let { features ->
                emit(features.features.regenControlAvailable)

            }
        }

}
