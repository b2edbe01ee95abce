package com.mellaza.gen5.ui

import com.dorrilin.commonandroid.commonui.errors.Tip

internal class NavigateToTipsUnavailableAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        // trySend never suspends, so an event the channel refuses is lost.
        viewModel._mainViewModelEventsChannel.trySend(MainViewModel.MainViewModelEvents.NavigateToTips(Tip.Unavailable))
    }
}
