/*
 * Drives a screen where the user types a vehicle's VIN, which is then checked against a reference
 * read from saved state. onTextChanged stores each entry in the SavedStateHandle and flags the
 * form as valid. verifyVIN later reads that stored entry back, checks connectivity and asks the
 * repository to verify it. A true result leads to getVehicleDetails, which turns the vehicle's
 * ownership status into a navigation event. Screen state flows through uiState, while navigation
 * and network events go through a channel so that each event is consumed once.
 */
package com.dorrilin.commonandroid.commonui.vmsverification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.commonandroid.persistence.VehicleOwnershipStatus
import com.dorrilin.commonandroid.repository.VehicleRepository
import com.dorrilin.commonandroid.utils.INetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VMSVerificationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val vehicleRepository: VehicleRepository,
    private val networkUtils: INetworkUtils
) : ViewModel() {

    /**
     * UNLIMITED capacity means trySend never fails for lack of room, so events queue until a
     * collector reads them.
     */
    private val _vmsVerificationViewModelEventChannel = Channel<VMSVerificationViewModelEvents>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to only one collector, and a collected event is not replayed.
     */
    val vmsVerificationViewModelEventChannel =
        _vmsVerificationViewModelEventChannel.receiveAsFlow()

    /**
     * Null means no state to show: the initial value, or any entry that is not 17 characters long.
     */
    private val _uiState = MutableStateFlow<UIState?>(null)
    val uiState: StateFlow<UIState?> = _uiState.asStateFlow()

    /**
     * Read once when the ViewModel is built, so later writes to this key do not change it.
     */
    private val currentVMSReference: String? =
        savedStateHandle["vmsReference"]

    sealed class UIState {
        object Success : UIState()
        object Loading : UIState()
        object FormValid : UIState()
        data class Error(val code: Int? = null, val error: String? = null) : UIState()
    }

    /**
     * Only an exact length counts: 16 or 18 characters give null, and 17 gives FormValid.
     */
    fun onTextChanged(text: String) = viewModelScope.launch {
        Timber.d("Current text = ${text.length}")
        // verifyVIN reads this key back, so nothing can be verified before the first text change.
        savedStateHandle["currentVINEntry"] = text
        _uiState.value = if(text.length == 17) {
            UIState.FormValid
        } else {
            null
        }
    }

    fun verifyVIN() = viewModelScope.launch {
        if (networkUtils.isNetworkConnectedImmediate().not()) {
            _vmsVerificationViewModelEventChannel.trySend(VMSVerificationViewModelEvents.NetworkUnavailable)
        } else {
            // A missing key gives an empty string, which fails the check below and leads to the
            // error state.
            val vin = savedStateHandle.get<Any>("currentVINEntry")?.toString().orEmpty()
            val vmsReference = currentVMSReference
            if (vin.isNotEmpty() && vmsReference.isNullOrEmpty().not()) {
                // The first callback switches the screen to Loading, and the second maps a failed
                // response to Error. firstOrNull takes only the first emitted value, or null if
                // the flow ends empty.
                val vinVerifyResult = vehicleRepository.vmsVerifyVIN(
                    vmsReference ?: return@launch,
                    vin,
                    {
                        launch {
                            _uiState.value = UIState.Loading
                        }
                    },
                    { response ->
                        launch {
                            // A null response leaves the current state unchanged.
                            response?.let {
                                _uiState.value = UIState.Error(it.code, it.errorResponse?.message)
                            }
                        }
                    }
                ).firstOrNull()

                // A false or null result does nothing further, so uiState keeps whatever the
                // callbacks last set.
                vinVerifyResult?.let {
                    if (it) {
                        // A verified VIN still needs its ownership status checked
                        _uiState.value = UIState.Success
                        getVehicleDetails(vmsReference, vin)
                    }
                }
            } else {
                // This error has no code, only the message.
                _uiState.value = UIState.Error(
                    error = "VIN or VMS not available"
                )
            }
        }
    }

    /**
     * Sets no Loading state, and its first callback is empty. Every path ends in exactly one
     * navigation event.
     */
    private fun getVehicleDetails(
        vmsReference: String,
        vin: String
    ) = viewModelScope.launch {

        val getVehicleDetailsResult = vehicleRepository.getVehicleDetails(
            vmsReference,
            {

            },
            { response ->
                launch {
                    response?.let {
                        // Both a 404 and any other code send the user to the home screen.
                        when(it.code) {
                            404 -> {
                                _vmsVerificationViewModelEventChannel.trySend(
                                    VMSVerificationViewModelEvents.NavigateToHomeScreen
                                )
                            }
                            else -> {
                                _vmsVerificationViewModelEventChannel.trySend(
                                    VMSVerificationViewModelEvents.NavigateToHomeScreen
                                )
                            }
                        }

                    }
                }
            }
        ).firstOrNull()

        // A null result from an empty flow falls through to the run block and also goes home.
        getVehicleDetailsResult?.let { vehicle ->
            when(vehicle.vehicleOwnershipStatus) {
                VehicleOwnershipStatus.Claimable -> {
                    // Only a claimable vehicle reaches registration, which receives the vehicle's
                    // rider id.
                    _vmsVerificationViewModelEventChannel.trySend(
                        VMSVerificationViewModelEvents.NavigateToRegistrationScreen(vehicle.riderAPIId!!)
                    )
                }
                VehicleOwnershipStatus.NotClaimable,
                VehicleOwnershipStatus.OwnedByUser,
                VehicleOwnershipStatus.Unknown,
                null -> {
                    // Any vehicle that can't be claimed goes back to the home screen
                    _vmsVerificationViewModelEventChannel.trySend(
                        VMSVerificationViewModelEvents.NavigateToHomeScreen
                    )
                }
            }
        } ?: run {
            _vmsVerificationViewModelEventChannel.trySend(
                VMSVerificationViewModelEvents.NavigateToHomeScreen
            )
        }
    }

    /**
     * One-shot events for the screen, as opposed to the lasting state in UIState.
     */
    sealed class VMSVerificationViewModelEvents {
        data class NavigateToRegistrationScreen(val riderAPIId: UUID): VMSVerificationViewModelEvents()
        object NavigateToHomeScreen: VMSVerificationViewModelEvents()
        object NetworkUnavailable: VMSVerificationViewModelEvents()
    }



}
