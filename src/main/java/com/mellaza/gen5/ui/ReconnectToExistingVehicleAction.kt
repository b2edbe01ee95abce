/*
 * Not-connected card action that asks the view model to reconnect.
 */
package com.mellaza.gen5.ui

internal class ReconnectToExistingVehicleAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.reconnectToExistingVehicle() }
}
