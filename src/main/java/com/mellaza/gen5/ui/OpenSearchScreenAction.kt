/*
 * Card action that opens the search screen through the view model.
 */
package com.mellaza.gen5.ui

internal class OpenSearchScreenAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.openSearchScreen() }
}
