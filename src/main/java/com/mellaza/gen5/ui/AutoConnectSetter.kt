/*
 * Forwards an auto-connect flag to the view model's BLE comms.
 */
package com.mellaza.gen5.ui

internal class AutoConnectSetter(
    private val viewModel: MainViewModel,
) {
    suspend fun handle(value: Boolean) {
        viewModel.bleComms.setAutoConnect(value)
    }
}
