/*
 * Forwards the chosen vehicle string to mainViewModel.connectToVehicle, always passing true as the
 * second argument.
 */
package com.mellaza.gen5.ui

/**
 * Connects to the chosen vehicle.
 */
internal class MainNavGraph79Connect(
    private val mainViewModel: MainViewModel,
) : Function1<String, Unit> {
    override fun invoke(vehicle: String) { mainViewModel.connectToVehicle(vehicle, true) }
}
