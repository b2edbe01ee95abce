/*
 * Supplies the power output screen's view model through Hilt. Its body is empty, so it only
 * forwards the injected BLE connection and vehicle interface provider to SettingsBaseViewModel.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class PowerOutputViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
): SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

}
