/*
 * Saves the discovered device it was built with to the vehicle repository on each handle call.
 */
package com.mellaza.gen5.ui

internal class UpsertVehicleAction(
    private val viewModel: MainViewModel,
    private val device: com.dorrilin.bleandroid.models.DiscoveredDeviceData,
) {
    suspend fun handle(state: com.dorrilin.bleandroid.repository.BleComms.ConnectionState) {
        viewModel.vehicleRepository.upsertVehicle(device)
    }
}
