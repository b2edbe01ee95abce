/*
 * Action that opens the search screen, the same call as OpenSearchScreenAction.
 */
package com.mellaza.gen5.ui

internal class OpenSearchScreenFromConnectAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.openSearchScreen()
}
