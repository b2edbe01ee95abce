package com.dorrilin.commonandroid.commonui.start

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import com.dorrilin.commonandroid.repository.appversion.AppUpdateStatus
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StartViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val authenticationRepository: AuthenticationRepository,
    private val appVersionCheckRepository: AppVersionCheckRepository
) : ViewModel() {
    private val _startViewModelEventChannel = Channel<StartViewModelEvents>(Channel.UNLIMITED)

    /**
     * Events are consumed, not replayed: each one reaches a single collector, unlike uiState.
     */
    val startViewModelEventChannel: Flow<StartViewModelEvents> = _startViewModelEventChannel.receiveAsFlow()

    private val _uiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    private var hasValidCredentials = false

    init {
        // Check for valid credentials and store that bool
        viewModelScope.launch {
            // Set asynchronously, so it stays false until the repository call returns.
            hasValidCredentials = authenticationRepository.hasValidCredentials()
        }
    }

    /**
     * Checks if there is a new version of the app so we can warn the user and possibly prevent them from logging in
     * if the new version has breaking changes
     */
    fun checkAppVersion() {
        viewModelScope.launch {
            val status = appVersionCheckRepository.checkAppVersion()

            _uiState.update {
                // Only updateStatus changes; isLoading keeps its current value.
                it.copy(
                    updateStatus = status
                )
            }
        }
    }

    /**
     * Builds the parameters that auth0 needs in order to login and carries out the login
     * Once login returns we handle it in callbacks [onLoginSuccess] and [onLoginFailure]
     *
     * Will not login if [uiState.updateStatus] is [AppUpdateStatus.UpdateRequired]
     *
     * @param context Context required by auth0
     * @param mode value passed to auth0 as the "mode" login parameter
     */
    fun login(context: Context, mode: String) {
        // A null status (check not yet finished or never run) does not block login. Only
        // UpdateRequired does.
        if (_uiState.value.updateStatus == AppUpdateStatus.UpdateRequired) {
            Timber.e("Tried to log in while the app is out of date.")
            return
        }
        // Set loadingState to true
        viewModelScope.launch {
            // The update runs in a launched coroutine, so isLoading may still be false when the
            // auth0 flow starts.
            _uiState.update {
                _uiState.value.copy(isLoading = true)
            }
        }

        WebAuthProvider.login(authenticationRepository.auth0)
            .withParameters(mapOf("mode" to mode))
            .withAudience(authenticationRepository.audience)
            // request the openid scope so an id token is returned
            .withScope("openid profile email offline_access")
            .withScheme(authenticationRepository.scheme)
            // Launch the authentication passing the callback where the results will be received
            .start(context, object : Callback<Credentials, AuthenticationException> {
                // Called when there is an authentication failure
                override fun onFailure(error: AuthenticationException) {
                    // Something went wrong!
                    Timber.e(error, "Auth error")
                    // Failure only clears isLoading; the update status and the channel are left
                    // unchanged.
                    onLoginFailure()
                }

                // Called when authentication completed successfully
                override fun onSuccess(result: Credentials) {
                    onLoginSuccess(result)
                }
            })
    }

    /**
     * Opens the app's Play Store page, falling back to the web page if the Play Store app is not available.
     */
    fun openPlayStore(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
            // NEW_TASK lets this start from a non-Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val info: ResolveInfo? =
            context.packageManager.queryIntentActivities(goToMarket, 0).firstOrNull {
                it.activityInfo.applicationInfo.packageName == "com.android.vending"
            }
        // With no Play Store app installed, the same listing opens in a browser through the https
        // link.
        if (info == null) {
            val webLink = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            context.startActivity(Intent(Intent.ACTION_VIEW, webLink))
        } else {
            val activity: ActivityInfo = info.activityInfo
            val name = ComponentName(activity.applicationInfo.packageName, activity.name)
            // Setting the component makes the intent explicit, so the Play Store activity opens
            // without a chooser.
            goToMarket.component = name
            context.startActivity(goToMarket)
        }
    }

    // This is called if the login is successful
    // put user into welcome screen nav dest
    private fun onLoginSuccess(credentials: Credentials) = viewModelScope.launch {
        authenticationRepository.saveCredentials(credentials)

        // Short pause before navigating
        delay(1500)

        // Credentials are saved before the navigation event is sent, after a 1500 ms pause.
        // trySend does not suspend; the unlimited channel queues the event.
        _startViewModelEventChannel.trySend(
            StartViewModelEvents.NavigateToWelcomeScreen(credentials.idToken)
        )
    }

    /**
     * Stops the loading indicator when login fails
     */
    private fun onLoginFailure() = viewModelScope.launch {
        // Set loadingState to false
        _uiState.update {
            _uiState.value.copy(
                isLoading = false
            )
        }
    }

    sealed class StartViewModelEvents {
        data class NavigateToWelcomeScreen(val idToken: String) : StartViewModelEvents()
    }

    /**
     * Stores the UI state for the start screen.
     * @param updateStatus the update status of the app
     * @param isLoading whether or not a login process is occurring
     */
    data class UIState(
        val updateStatus: AppUpdateStatus? = null,
        val isLoading: Boolean = false
    )
}
