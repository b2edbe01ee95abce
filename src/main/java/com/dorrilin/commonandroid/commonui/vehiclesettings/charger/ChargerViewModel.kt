/*
 * Gives the charger screen the shared settings behaviour: the injected BLE connection and vehicle
 * interface provider go straight to SettingsBaseViewModel, and the class adds nothing of its own.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

import javax.inject.Inject

class ChargerViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
): SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {
}
