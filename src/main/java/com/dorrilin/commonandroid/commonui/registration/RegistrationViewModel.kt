/*
 * Runs a registration request for a rider id taken from saved state. It reports progress as a
 * nullable UI state and sends one-shot events through a channel. register() first checks
 * connectivity, then passes loading, success and error callbacks to the vehicle repository. On
 * success, the state moves to Success and navigation is sent one second later. onCancelSlick
 * resets the state to null.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import com.dorrilin.commonandroid.repository.VehicleRepository
import com.dorrilin.commonandroid.utils.INetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val vehicleRepository: VehicleRepository,
    private val networkUtils: INetworkUtils,
) : ViewModel() {

    /**
     * Unlimited channel: trySend queues the event until the screen collects it.
     */
    private val _registrationViewModelEventChannel = Channel<RegistrationViewModelEvents>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each queued event to one collector only, so events are consumed once
     * rather than replayed.
     */
    val registrationViewModelEventChannel: Flow<RegistrationViewModelEvents> =
        _registrationViewModelEventChannel.receiveAsFlow()

    /**
     * Null is the initial value, meaning nothing to show, and it is what onCancelSlick restores.
     */
    private val _uiState = MutableStateFlow<UIState?>(null)
    val uiState: StateFlow<UIState?> = _uiState.asStateFlow()

    /**
     * Returns the launched Job; when offline, only NetworkUnavailable is sent and the state is
     * left unchanged.
     */
    fun register(): Job = viewModelScope.launch {
        if (!networkUtils.isNetworkConnectedImmediate()) {
            _registrationViewModelEventChannel.trySend(RegistrationViewModelEvents.NetworkUnavailable)
        } else {
            // The saved value is turned into a string, so a missing key yields "null", and
            // UUID.fromString throws for any text that is not a UUID.
            val riderAPIId =
                UUID.fromString(savedStateHandle.get<Any>("riderAPIId").toString())

            // firstOrNull suspends only until the returned flow emits once or completes.
            vehicleRepository.updateVehicleOwnership(
                riderAPIId = riderAPIId,
                onLoading = { _uiState.value = UIState.Loading },
                onSuccess = {
                    launch {
                        // This runs in a child coroutine of register's launch, so the 1000 ms
                        // delay is cancelled along with viewModelScope.
                        _uiState.value = UIState.Success
                        // Keep the success state visible briefly before navigating
                        delay(1000)
                        _registrationViewModelEventChannel.trySend(
                            RegistrationViewModelEvents.NavigateToHomeScreen,
                        )
                    }
                },
                onError = { error ->
                    _uiState.value = UIState.Error(error)
                },
            ).firstOrNull()
        }
    }

    sealed class UIState {
        object Loading : UIState()
        object Success : UIState()
        /**
         * The error response may be null.
         */
        data class Error(val error: RiderAPIErrorResponse?) : UIState()
    }

    sealed class RegistrationViewModelEvents {
        object NavigateToHomeScreen : RegistrationViewModelEvents()
        object NetworkUnavailable : RegistrationViewModelEvents()
    }

    /**
     * Setting the state to null clears any Loading, Success or Error state shown.
     */
    fun onCancelSlick(): Job = viewModelScope.launch {
        _uiState.value = null
    }
}
