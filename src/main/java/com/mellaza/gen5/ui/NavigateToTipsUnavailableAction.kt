package com.mellaza.gen5.ui

import com.dorrilin.commonandroid.commonui.errors.Tip

internal class NavigateToTipsUnavailableAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        // trySend never suspends; the unlimited channel queues the event.
        viewModel._mainViewModelEventsChannel.trySend(MainViewModel.MainViewModelEvents.NavigateToTips(Tip.Unavailable))
    }
}
