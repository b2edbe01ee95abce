/*
 * Keeps the dash screen's state for a connected vehicle in one StateFlow, filled by two cold flows
 * that only act while the UI collects them. On each Connected state, dashState loops every 250 ms.
 * Each pass reads the dashboard, reads settings until power and regen are both known, and reads
 * the run clock every fifth pass. disconnectedState clears the live fields on every other state,
 * so settings are read again after reconnecting. App units load once at creation, and the close
 * button sends a one-off NavigateBack event.
 */
package com.dorrilin.commonandroid.commonui.dash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.bleandroid.models.Settings
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IRunClock
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleSettings
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import com.dorrilin.commonandroid.utils.toDashFormattedRunTimeClock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class DashViewModel @Inject constructor(
    private val prefDataStoreRepository: PrefDataStoreRepository,
    private val bleComms: BleComms,
    private val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : ViewModel() {

    /**
     * Nullable fields are null when nothing has been read, but speed starts at 0 until the first
     * read or the first non-Connected state.
     */
    data class UIState(
        // Dynamic
        val speed: Float? = 0f,
        val neutral: Boolean = false,
        val power: PowerOutput? = null,
        val regen: RegenerativeBraking? = null,
        val battery: Int? = null,
        val frontMotorTemp: Int? = null,
        val rearMotorTemp: Int? = null,
        val runtime: String? = null,
        val learner: Boolean = false,
        val stealth: Boolean = false,
        // Slow Changing
        val appUnits: Constants.AppUnits = Constants.AppUnits.Metric
    )

    sealed class DashViewModelEvents {
        object NavigateBack: DashViewModelEvents()
    }

    /**
     * Unlimited capacity means trySend is never refused for lack of space, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val _dashViewModelEvents = Channel<DashViewModelEvents>(Channel.UNLIMITED)
    val dashViewModelEvents = _dashViewModelEvents.receiveAsFlow()

    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Keeps appUnits and resets every per-connection field, which sends dashState back into its
     * settings branch on the next connection.
     */
    val disconnectedState = DisconnectedStateFlow(bleComms.connectionState).onEach {
        _uiState.update {
            _uiState.value.copy(speed = null, neutral = false, power = null, regen = null, battery = null,
                frontMotorTemp = null, rearMotorTemp = null, runtime = null, learner = false,
                stealth = false)
        }
    }

    /**
     * On Connected, polls every 250 ms in an endless loop, until the next connection state cancels
     * it and, on Connected again, starts it with the vehicle interfaces of that connection.
     */
    val dashState: Flow<BleComms.ConnectionState> = bleComms.connectionState.transformLatest { state ->

        val vehicleSettings = vehicleInterfaceProvider
            .getVehicleInterface(IVehicleSettings::class.java)
        val dashboard = vehicleInterfaceProvider
            .getVehicleInterface(IDashboard::class.java)
        val runClock = vehicleInterfaceProvider
            .getVehicleInterface(IRunClock::class.java)

        // The interfaces above are looked up on every state change; for any state but Connected
        // the block ends here without emitting, so nothing polls.
        if (state != BleComms.ConnectionState.Connected) return@transformLatest

        var loopCounter = 0
        while (true) {

            // A null interface or a flow ending empty leaves speed and the readings null and
            // neutral false for this pass.
            val dashboardCharacteristic = dashboard?.dashboard?.firstOrNull()

            _uiState.update {
                _uiState.value.copy(
                    speed = dashboardCharacteristic?.speed?.toFloat(),
                    neutral = dashboardCharacteristic?.neutral ?: false,
                    battery = dashboardCharacteristic?.batteryPercentage,
                    frontMotorTemp = dashboardCharacteristic?.frontMotorTemperature,
                    rearMotorTemp = dashboardCharacteristic?.rearMotorTemperature
                )
            }

            // Settings are re-read every pass while either value is null; once both are set they
            // stay until disconnectedState clears them.
            if (_uiState.value.regen == null || _uiState.value.power == null) {
                val vehicleSettingsCharacteristic: Settings? =
                    vehicleSettings?.settings?.firstOrNull()

                val regenOut = vehicleSettingsCharacteristic
                    ?.vehicleSettings?.getRegenerativeBraking(
                    vehicleInterfaceProvider.isGen5())

                val learner = vehicleSettingsCharacteristic
                    ?.vehicleSettings?.learnerModeEnabled ?: false
                val hunting = vehicleSettingsCharacteristic
                    ?.vehicleSettings?.huntingModeEnabled ?: false
                // Learner mode forces Eco whatever power output the settings hold.
                val powerOut = if (learner) PowerOutput.Eco else
                    vehicleSettingsCharacteristic?.vehicleSettings?.powerOutput

                _uiState.update {
                    _uiState.value.copy(
                        power = powerOut,
                        regen = regenOut,
                        learner = learner,
                        stealth = hunting
                    )
                }
            }

            // read the run clock on every fifth pass
            if ((++loopCounter).mod(5) == 0) {
                // The counter is pre-incremented, so passes 5, 10, 15 reach here; at 250 ms per
                // pass the runtime refreshes about every 1.25 s plus read time.
                if (runClock != null) {
                    val runClockCharacteristic = runClock
                        .runClock?.firstOrNull()
                    // A null run clock value leaves the previous runtime text in place.
                    if (runClockCharacteristic != null) {
                        _uiState.update {
                            uiState.value.copy(runtime =
                                runClockCharacteristic.runtimeInSeconds.toDashFormattedRunTimeClock())
                        }
                    }
                }
            }

            // Besides pacing the loop, this suspension lets transformLatest cancel it when a new
            // connection state arrives.
            delay(250)
        }
    }

    init {
        // Only the first app units value is taken, so later preference changes do not reach the
        // state.
        viewModelScope.launch {
            _uiState.update() {
                _uiState.value.copy(appUnits = prefDataStoreRepository.getAppUnits().first())
            }
        }
    }

    fun onCloseButtonClick() = viewModelScope.launch {
        _dashViewModelEvents.trySend(DashViewModelEvents.NavigateBack)
    }
}
