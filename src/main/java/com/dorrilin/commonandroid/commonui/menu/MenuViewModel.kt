/*
 * Backs a menu screen: it exposes the signed-in user's profile and two stored settings as one
 * UIState flow, saves setting changes, and runs account deletion. On creation it fills name,
 * email, admin flag and fleets from the credentials, but only when they are valid. It then reads
 * the auto-connect and units settings from the preference store. Setting changes write to the
 * store first and update the state afterwards. One-shot events, such as the network being
 * unavailable, go through a channel-backed flow instead of the state.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.map
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.network.mapper.ErrorResponseMapper
import com.dorrilin.commonandroid.network.riderapi.UserAPIClient
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import com.dorrilin.commonandroid.utils.INetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val prefDataStoreRepository: PrefDataStoreRepository,
    private val userAPIClient: UserAPIClient,
    private val bleComms: BleComms,
    private val networkUtils: INetworkUtils
) : ViewModel() {

    /**
     * Unlimited capacity, so trySend queues each event; each reaches a single collector of
     * menuViewModelEvent.
     */
    private val _menuViewModelEventChannel = Channel<MenuViewModelEvents>(Channel.UNLIMITED)
    val menuViewModelEvent = _menuViewModelEventChannel.receiveAsFlow()

    /**
     * Immutable snapshot of the screen. Its defaults (empty strings, Metric, no fleets, not admin)
     * are what the screen sees before init finishes, and they remain for the profile fields when
     * credentials are invalid.
     */
    data class UIState(
        val autoConnect: Boolean = false,
        val appUnits: Constants.AppUnits = Constants.AppUnits.Metric,
        val firstName: String = "",
        val lastName: String = "",
        val emailAddress: String = "",
        val isAdmin: Boolean = false,
        val fleets: List<String> = emptyList()
    )

    /**
     * One-shot events that are delivered once rather than kept as state. NetworkUnavailable is
     * sent from onDeleteAccountClick.
     */
    sealed class MenuViewModelEvents {
        object NetworkUnavailable : MenuViewModelEvents()
        object NavigateToSearchScreen : MenuViewModelEvents()
    }

    private val _uiState = MutableStateFlow(
        UIState()
    )
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // When credentials are not valid, the profile fields keep their empty defaults and
            // only the settings below are loaded.
            if (authenticationRepository.hasValidCredentials()) {
                val credentials = authenticationRepository.getLatestCredentials()
                // isAdmin is true only if the credentials carry the "appAccess:security"
                // permission. A null given name, family name or email becomes an empty string.
                _uiState.update {
                    it.copy(
                        firstName = credentials.user.givenName ?: "",
                        lastName = credentials.user.familyName ?: "",
                        emailAddress = credentials.user.email ?: "",
                        isAdmin = authenticationRepository.hasPermission(
                            credentials,
                            "appAccess:security"
                        ),
                        fleets = authenticationRepository.fleetPermissions(credentials)
                    )
                }
            }
            // This runs whether or not the user is signed in. Each first() suspends until the
            // store emits once and reads only that value, so later store changes are not picked up
            // here.
            _uiState.update {
                return@update it.copy(
                    autoConnect = prefDataStoreRepository.autoConnectSetting.first(),
                    appUnits = prefDataStoreRepository.getAppUnits().first()
                )
            }
        }
    }

    /**
     * The store write finishes before the state changes, so if the write throws, the state keeps
     * its old value. The launched Job is returned.
     */
    fun onAutoConnectCheckChanged(value: Boolean) = viewModelScope.launch {
        prefDataStoreRepository.setAutoConnectSetting(value)
        _uiState.update {
            return@update it.copy(autoConnect = value)
        }
    }

    /**
     * This follows the same order as auto-connect: persist first, then update the state.
     */
    fun onAppUnitsChanged(value: Constants.AppUnits) = viewModelScope.launch {
        prefDataStoreRepository.setAppUnits(value)
        _uiState.update {
            return@update it.copy(appUnits = value)
        }
    }

    /**
     * Suspends until one result arrives. Each branch below sends at most one ActionResult, and
     * take(1) cancels the callbackFlow after the first one, which releases awaitClose.
     */
    suspend fun onDeleteAccountClick(
        errorRecoverableText: UiText,
        errorUnrecoverableText: UiText
    ): ActionResult {
        // Falls back to a recoverable error if nothing is emitted
        var result = ActionResult(success = false, errorText = errorRecoverableText)
        callbackFlow {
            // When offline, no request is made. The screen is told through the event channel, and
            // the caller also gets a recoverable error.
            if (!networkUtils.isNetworkConnectedImmediate()) {
                _menuViewModelEventChannel.trySend(MenuViewModelEvents.NetworkUnavailable)
                trySendBlocking(
                    ActionResult(
                        success = false,
                        errorText = errorRecoverableText
                    )
                )
            } else {
                val deleteUserResponse = userAPIClient.deleteUser()
                if (deleteUserResponse is ApiResponse.Success) {
                    trySendBlocking(
                        ActionResult()
                    )
                }
                if (deleteUserResponse is ApiResponse.Failure.Error) {
                    val errorResponse =
                        deleteUserResponse.map(ErrorResponseMapper) as RiderAPIErrorResponse
                    // Only a 403 maps to the unrecoverable text. For example, code 403 gives
                    // errorUnrecoverableText, while code 500 gives errorRecoverableText.
                    if (errorResponse.code == 403) {
                        trySendBlocking(ActionResult(success = false, errorText = errorUnrecoverableText))
                    } else {
                        trySendBlocking(ActionResult(success = false, errorText = errorRecoverableText))
                    }
                }
                // A request that throws (no connection, timeout) also ends the action as recoverable
                if (deleteUserResponse is ApiResponse.Failure.Exception) {
                    trySendBlocking(ActionResult(success = false, errorText = errorRecoverableText))
                }
            }
            // Keeps the producer open until take(1) cancels it. callbackFlow throws if its block
            // completes without awaitClose.
            awaitClose()
        }.take(1)
            .collect { result = it }
        return result
    }
}
