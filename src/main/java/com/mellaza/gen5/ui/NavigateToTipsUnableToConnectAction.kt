/*
 * Card action that queues a navigate-to-tips event for the unable-to-connect tip on the view
 * model's channel.
 */
package com.mellaza.gen5.ui

import com.dorrilin.commonandroid.commonui.errors.Tip

internal class NavigateToTipsUnableToConnectAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel._mainViewModelEventsChannel.trySend(MainViewModel.MainViewModelEvents.NavigateToTips(Tip.UnableToConnect))
    }
}
