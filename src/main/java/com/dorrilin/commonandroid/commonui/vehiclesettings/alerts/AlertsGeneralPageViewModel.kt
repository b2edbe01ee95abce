/*
 * Gives the general alerts page its own injectable view model type with no added behaviour. The
 * BLE connection and vehicle interface provider go straight to SettingsBaseViewModel, which
 * supplies everything it does.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import javax.inject.Inject

class AlertsGeneralPageViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider)
