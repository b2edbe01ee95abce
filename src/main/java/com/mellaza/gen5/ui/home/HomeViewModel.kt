/*
 * Holds the home screen's state for a Compose UI: a UIState flow with bottom-bar visibility, an
 * update flag and the pager cards, a DashState flow with battery and charging values, and an event
 * channel for one-off navigation and dialog requests. On creation it shows the bottom bar after
 * 250 ms and asks the version repository whether an update is needed. The dash flow emits no
 * values; collecting it drives dashboard polling once a second while the BLE link is Connected,
 * and the results land in DashState. Click handlers queue events, and the pair action hides the
 * bar before its event is sent.
 */
package com.mellaza.gen5.ui.home

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.commonui.pagers.HomePagerItem
import com.dorrilin.commonandroid.repository.appversion.AppUpdateStatus
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import com.mellaza.gen5.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider,
    private val appVersionCheckRepository: AppVersionCheckRepository
) : ViewModel() {
    /**
     * Each UIState() builds a new card list, but copy() passes the existing list reference along,
     * so every update keeps the same SnapshotStateList instance.
     */
    data class UIState(
        val barVisible: Boolean = false,
        val updateAvailable: Boolean = false,
        val cardItems: SnapshotStateList<HomePagerItem> = mutableStateListOf(
            HomePagerItem(
                drawableRes = com.dorrilin.commonandroid.R.drawable.content_0,
                header = "Rider Resources",
                paragraph = "Getting started? Check out our Rider Resources area for helpful videos and useful ownership information.",
                webLink = "https://bikemaker.example/pages/rider-resources"
            ),
            HomePagerItem(
                drawableRes = com.dorrilin.commonandroid.R.drawable.content_1,
                header = "Help Center",
                paragraph = "Want to learn more or troubleshoot an issue? Check out the resource packed Help Center.",
                webLink = "https://support.bikemaker.example/knowledge"
            ),
            HomePagerItem(
                drawableRes = com.dorrilin.commonandroid.R.drawable.content_2,
                header = "Find a Dealer",
                paragraph = "Need a tune up? Our dealer network is your first point of contact for all your service needs.",
                webLink = "https://bikemaker.example/pages/dealer-locator"
            ),
            HomePagerItem(
                drawableRes = com.dorrilin.commonandroid.R.drawable.content_3,
                header = "Contact Us",
                paragraph = "If you have any questions, comments or feedback we'd love to hear from you.",
                webLink = "https://bikemaker.example/pages/contact"
            ),
            HomePagerItem(
                drawableRes = com.dorrilin.commonandroid.R.drawable.content_4,
                header = "Blog",
                paragraph = "Packed full of inspiration, stories and useful information - check out the Ridewell Blog.",
                webLink = "https://bikemaker.example/blogs/silentjourney"
            ),
        )
    )

    /**
     * Sent through the channel below, so each event reaches one collector once rather than being
     * replayed like state.
     */
    sealed class HomeViewModelEvents {
        object OnPairUbcoClick : HomeViewModelEvents()
        object ShowDisconnectDialog : HomeViewModelEvents()
        object OnGarageClick : HomeViewModelEvents()
    }

    /**
     * Unlimited capacity, so trySend queues the event until it is collected. receiveAsFlow hands
     * each event to one collector.
     */
    private val _homeViewModelEventChannel = Channel<HomeViewModelEvents>(Channel.UNLIMITED)
    val homeViewModelEventChannel = _homeViewModelEventChannel.receiveAsFlow()

    /**
     * Both values stay null until the first dashboard read succeeds.
     */
    data class DashState(
        val batteryPercentage: Int? = null,
        val isCharging: Boolean? = null
    )

    private val _dashState = MutableStateFlow(DashState())
    val dashState = _dashState.asStateFlow()

    // The UI collects from this StateFlow to get its state updates
    private val _uiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    init {
        animateBottomBar(delayMillis = 250)
        viewModelScope.launch {
            val status = appVersionCheckRepository.checkAppVersion()
            _uiState.update {
                // Any status other than NoUpdateNeeded sets the flag.
                it.copy(updateAvailable = status != AppUpdateStatus.NoUpdateNeeded)
            }
        }
    }

    // While connected, reads the dashboard once a second
    val dash: Flow<BleComms.ConnectionState> = bleComms.connectionState.transformLatest {
        // `it` is fixed for this emission, so each pass polls again until the next emission cancels
        // the loop.
        while (it == BleComms.ConnectionState.Connected) {
            // A null interface or dashboard skips this pass, but the loop still waits below.
            // first() suspends until the dashboard flow emits once.
            vehicleInterfaceProvider.getVehicleInterface(IDashboard::class.java)?.dashboard?.first()?.let { dash ->
                _dashState.update {
                    // Only these two fields change, so other DashState fields keep their values.
                    it.copy(
                        batteryPercentage = dash.batteryPercentageRounded(),
                        isCharging = dash.telltales.chargeActive
                    )
                }
            }
            // Sits outside the let, so passes with no reading also wait a second instead of
            // looping without pause.
            delay(1000)
        }
    }

    /**
     * ShowDisconnectDialog is queued 500 ms after the call.
     */
    fun checkForDisconnectFromSettings() = viewModelScope.launch {
        delay(500)
        _homeViewModelEventChannel.trySend(HomeViewModelEvents.ShowDisconnectDialog)
    }

    fun animateBottomBar(delayMillis: Long) = viewModelScope.launch {
        setSetBottomBarVisibility(true, delayMillis)
    }

    /**
     * With a nonzero delay it waits, sets the bar and returns at once. With zero delay it sets the
     * bar first and then suspends 250 ms, so the caller's next step follows the bar change. For
     * example, animateBottomBar(250) shows the bar after 250 ms, while onPairUbcoClick hides it at
     * once and resumes 250 ms later.
     */
    private suspend fun setSetBottomBarVisibility(visible: Boolean, delayMillis: Long = 0) {
        delay(delayMillis)
        _uiState.update { state ->
            state.copy(barVisible = visible)
        }
        if (delayMillis != 0L) {
            return
        }
        delay(250)
    }

    /**
     * The pair event is sent about 250 ms after the bar is hidden, because the zero-delay call
     * suspends before returning.
     */
    fun onPairUbcoClick() = viewModelScope.launch {
        setSetBottomBarVisibility(visible = false)
        _homeViewModelEventChannel.trySend(HomeViewModelEvents.OnPairUbcoClick)
    }

    /**
     * Unlike pairing, this leaves the bottom bar as it is and queues the event at once.
     */
    fun onGarageClick() = viewModelScope.launch {
        _homeViewModelEventChannel.trySend(HomeViewModelEvents.OnGarageClick)
    }
}
