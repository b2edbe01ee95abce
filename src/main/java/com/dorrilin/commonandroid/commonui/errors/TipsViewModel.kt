/*
 * Reads the tip named by the "tip" saved-state entry and reports it back when the user closes the
 * screen. Events go through an unbounded channel exposed by receiveAsFlow, so each event reaches
 * one collector, and events sent before collection starts wait in the buffer.
 */
package com.dorrilin.commonandroid.commonui.errors

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TipsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _tipsViewModelEventsChannel = Channel<TipsViewModelEvents>(Channel.UNLIMITED)
    val tipsViewModelEvents: Flow<TipsViewModelEvents> = _tipsViewModelEventsChannel.receiveAsFlow()

    /**
     * Tip.valueOf throws IllegalArgumentException for a name that matches no constant; a missing
     * entry leaves tip null.
     */
    private var tip: Tip? = (savedStateHandle.get<String>("tip")
        ?.let { Tip.valueOf(it) })

    fun onCloseClick(): Job =
        viewModelScope.launch {
            // An UNLIMITED buffer means trySend does not fail for lack of space while the channel
            // is open.
            _tipsViewModelEventsChannel.trySend(TipsViewModelEvents.OnClose(tip))
        }

    sealed class TipsViewModelEvents {
        data class OnClose(val tip: Tip?) : TipsViewModelEvents()
    }
}
