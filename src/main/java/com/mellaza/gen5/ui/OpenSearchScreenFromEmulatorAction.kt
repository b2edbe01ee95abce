/*
 * Emulator card action that opens the search screen through the view model.
 */
package com.mellaza.gen5.ui

internal class OpenSearchScreenFromEmulatorAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.openSearchScreen() }
}
