/*
 * Exposes a flow that, each time the BLE connection state becomes Connected, looks up the
 * vehicle's IFtl interface, reads the first value of its features flow and emits the regen-control
 * flag. If any of those steps yields null, that connection event emits nothing.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFtl
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class RegenerativeBrakingViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
): SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    // On each connection, emits whether the vehicle's features report regen control as available
    val isGen5 =
        bleComms.connectionState.filter { connectionState ->
            connectionState == BleComms.ConnectionState.Connected
        }.transform {
            // A missing IFtl interface ends handling of this event without emitting, so collectors
            // get no value rather than false.
            val vehicleInterface =
                vehicleInterfaceProvider.getVehicleInterface(IFtl::class.java) ?: run {
                    return@transform
                }

            val featureStet = vehicleInterface.features ?: run {
                return@transform
            }

            // first() suspends until features emits and reads only that one value, so later
            // feature changes are not seen until the next Connected event.
            val feature = featureStet.first() ?: run {
                return@transform
            }

            emit(feature.features.regenControlAvailable)
    }
}
