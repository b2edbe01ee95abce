/*
 * Base view model for vehicle settings screens: it watches the BLE connection state and sends
 * disconnect and back-navigation to the screen as one-shot events. When disconnectMonitor is
 * collected and sees Connected, it loops every 250 ms for as long as the connection stays
 * Connected, and copies the dashboard's neutral flag into bikeInNeutral only while monitoring is
 * switched on. startMonitoringForNeutral turns that polling on. stopMonitoringForNeutral turns it
 * off and suspends until any dashboard read already running has finished.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.commonandroid.utils.isRunningDebugOnEmulator

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class SettingsBaseViewModel(private val bleComms: BleComms, private val vehicleInterfaceProvider: IVehicleInterfaceProvider) : ViewModel() {

    /**
     * Unlimited channel: trySend queues the event until the screen collects it.
     */
    private val _settingsBaseViewModelEventsChannel = Channel<SettingsBaseViewModelEvents>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each queued event to just one collector, so an event is consumed once.
     */
    val settingsBaseViewModelEventsChannel: Flow<SettingsBaseViewModelEvents> = _settingsBaseViewModelEventsChannel.receiveAsFlow()

    sealed class SettingsBaseViewModelEvents {
        object OnDisconnect : SettingsBaseViewModelEvents()
        object OnNavigateBack : SettingsBaseViewModelEvents()
    }

    /**
     * True only while a dashboard read is running, so stopMonitoringForNeutral can wait for that
     * read to end.
     */
    private val _dashCommandInFlight = MutableStateFlow(false)

    private val _monitorBikeForNeutral = MutableStateFlow(false)
    /**
     * Stays null until a read completes, and becomes null if the dashboard interface or its
     * neutral value is absent.
     */
    private val _bikeInNeutral = MutableStateFlow<Boolean?>(null)

    val bikeInNeutral: StateFlow<Boolean?> = _bikeInNeutral.asStateFlow()

    /**
     * The body runs in the collector's coroutine, so the Connected loop holds up handling of later
     * states until the current value stops being Connected.
     */
    open val disconnectMonitor: Flow<BleComms.ConnectionState> = bleComms.connectionState.onEach { bleNotifierState ->
        if(bleNotifierState != BleComms.ConnectionState.Connected) {
            // Not connected for some reason
            if(!isRunningDebugOnEmulator())
                onDisconnect()
        } else {
            // While connected, poll the dashboard for neutral when monitoring is requested
            while(bleComms.connectionState.value == BleComms.ConnectionState.Connected) {

                val dashboardInterface =
                    vehicleInterfaceProvider.getVehicleInterface(IDashboard::class.java)

                if (_monitorBikeForNeutral.value) {
                    _dashCommandInFlight.value = true
                    // first() suspends until the dashboard flow emits once.
                    _bikeInNeutral.value = dashboardInterface?.dashboard
                        ?.first()
                        ?.neutral
                    _dashCommandInFlight.value = false
                }
                // Wait before getting it again
                delay(250)
            }
        }
    }

    fun startMonitoringForNeutral() {
        _monitorBikeForNeutral.value = true
    }
    suspend fun stopMonitoringForNeutral() {
        _monitorBikeForNeutral.value = false
        // Checks every 10 ms until the in-flight flag clears.
        while(_dashCommandInFlight.value){
            delay(10)
        }
    }

    open fun onDisconnect() =
        viewModelScope.launch {
            _settingsBaseViewModelEventsChannel.trySend(SettingsBaseViewModelEvents.OnDisconnect)
        }

    open fun onCloseClick() =
        viewModelScope.launch {
            _settingsBaseViewModelEventsChannel.trySend(SettingsBaseViewModelEvents.OnNavigateBack)
        }

    // Called when a long action run from the page (ModalForLongAction) has completed
    open fun onSuccessfulCompletion() {}
}
