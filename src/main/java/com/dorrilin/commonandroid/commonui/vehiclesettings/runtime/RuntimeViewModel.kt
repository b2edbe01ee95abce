/*
 * Produces a formatted run-time clock string for the UI, read from the vehicle each time the BLE
 * connection reports Connected.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.runtime

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IRunClock
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.utils.toFormattedRunTimeClock
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class RuntimeViewModel @Inject constructor(
	private val bleComms: BleComms,
	private val vehicleInterfaceProvider: IVehicleInterfaceProvider
): SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {
	/**
	 * Other connection states are dropped, so this flow emits nothing until a Connected state
	 * arrives.
	 */
	val runtimeClock: Flow<String> = bleComms.connectionState
		.filter { it == BleComms.ConnectionState.Connected }
		.transform {
			// The lookup is repeated for each Connected emission.
			val vehicleInterface = vehicleInterfaceProvider.getVehicleInterface(IRunClock::class.java)

			// Takes only the first run-clock value; a null interface or clock emits nothing.
			vehicleInterface?.runClock?.first()?.let {
				emit(it.runtimeInSeconds.toFormattedRunTimeClock())
			}
		}
}
