/*
 * Gives the mode screen a view model that adds nothing of its own. It passes its BLE and
 * vehicle-interface dependencies to SettingsBaseViewModel for the shared settings behaviour.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel

import javax.inject.Inject

class ModeViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

}
