/*
 * Deletes a vehicle by its vmsReference and replaces the model's vehicles flow with a deduplicated
 * view of the repository's. Deleting the vehicle at the head of the list disconnects BLE first,
 * then connects to the new head if any vehicle remains.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal suspend fun removeFromGarage(model: GarageViewModel, vehicle: Vehicle) {
    // Requires a non-empty first list, since first() on an empty list throws.
    if (vehicle.peripheralAddress == model.vehicles.first().first().peripheralAddress) {
        // if deleting current vehicle, we need to disconnect
        model.bleComms.disconnect()
        model.vehicleRepository.deleteVehicle(vehicle.vmsReference)
        model.vehicles = model.vehicleRepository.vehicles.distinctUntilChanged()
        // connect to next available vehicle, if one exists
        if (!model.vehicles.first().isEmpty()) {
            model._connectionAddress = model.vehicles.first().first().peripheralAddress
            model.connectToVehicle()
        }
    } else {
        // delete non-current vehicle
        model.vehicleRepository.deleteVehicle(vehicle.vmsReference)
        model.vehicles = model.vehicleRepository.vehicles.distinctUntilChanged()
    }
}
