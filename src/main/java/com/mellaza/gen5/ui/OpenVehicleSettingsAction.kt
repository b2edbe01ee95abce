/*
 * Connected-card action that asks the view model to open vehicle settings.
 */
package com.mellaza.gen5.ui

internal class OpenVehicleSettingsAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.openVehicleSettings() }
}
